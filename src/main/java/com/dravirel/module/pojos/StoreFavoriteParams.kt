package com.dravirel.module.pojos

/** Body of `addStoreToFavorite`: the store, added (true) or removed (false). */
data class StoreFavoriteParams(
    var storeId: String?,
    var favorite: Boolean = true
)
