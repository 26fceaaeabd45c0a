/*
 * Events the product view model handles: a local search by text, or a product update for a
 * service.
 */
package com.dravirel.module.presentation.search.product

sealed class ProductsLocalSourceEvent{
    data class CallSearchProducts(val searchString: String): ProductsLocalSourceEvent()
    data class CallUpdateProducts(val service: String? = null): ProductsLocalSourceEvent()
}
