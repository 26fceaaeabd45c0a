/*
 * Pairs a product id with an addItem flag; equality compares both.
 */
package com.dravirel.module.domain.model.request

data class AddToFavoritesParam(
    var productId: String,
    var addItem: Boolean
)
