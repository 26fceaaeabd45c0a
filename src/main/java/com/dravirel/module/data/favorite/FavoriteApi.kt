/*
 * Retrofit interface that posts a favorites request body to the addToFavorites endpoint and
 * returns the numeric response.
 */
package com.dravirel.module.data.favorite

import com.dravirel.module.domain.model.request.AddToFavoritesParam
import retrofit2.http.Body
import retrofit2.http.POST

interface FavoriteApi {
    @POST("addToFavorites")
    suspend fun addToFavorites(@Body addToFavoritesParam: AddToFavoritesParam): Number
}
