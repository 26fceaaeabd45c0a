/*
 * Declares a suspending add-to-favorites request whose result is typed only as Number.
 */
package com.dravirel.module.domain.favorite;

import com.dravirel.module.domain.model.request.AddToFavoritesParam;

import kotlin.coroutines.Continuation;

public interface FavoriteDataSource {
    Object addToFavorites(AddToFavoritesParam addToFavoritesParam, Continuation<? super Number> deferred);
}
