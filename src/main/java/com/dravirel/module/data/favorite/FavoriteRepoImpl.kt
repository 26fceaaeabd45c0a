/*
 * Implements FavoriteDataSource by passing each add-to-favorites request straight to FavoriteApi
 * and returning its number unchanged.
 */
package com.dravirel.module.data.favorite

import com.dravirel.module.domain.favorite.FavoriteDataSource
import com.dravirel.module.domain.model.request.AddToFavoritesParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteRepoImpl(
    private val favoriteApi: FavoriteApi
) : FavoriteDataSource {
    /**
     * The call runs in Dispatchers.IO, and any exception from the request reaches the caller.
     */
    override suspend fun addToFavorites(addToFavoritesParam: AddToFavoritesParam): Number =
        withContext(Dispatchers.IO) {
            favoriteApi.addToFavorites(addToFavoritesParam)
        }
}
