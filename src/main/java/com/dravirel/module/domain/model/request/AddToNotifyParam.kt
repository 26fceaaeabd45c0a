/*
 * Same two fields as AddToFavoritesParam, under a separate type.
 */
package com.dravirel.module.domain.model.request

data class AddToNotifyParam(
    var productId: String,
    var addItem: Boolean
)
