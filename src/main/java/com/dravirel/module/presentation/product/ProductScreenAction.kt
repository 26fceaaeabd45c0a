/*
 * Actions for the product screen: none, fetch details by store and product IDs, or a notify call
 * carrying addItem.
 */
package com.dravirel.module.presentation.product

sealed class ProductScreenAction {
    object Empty: ProductScreenAction()

    data class FetchProductDetails(val storeId: String, val productId: String): ProductScreenAction()

    data class CallAddToNotifyProducts(val addItem: Boolean): ProductScreenAction()
}
