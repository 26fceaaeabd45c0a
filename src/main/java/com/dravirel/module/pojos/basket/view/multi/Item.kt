/*
 * Holds one basket line: a product, its quantity, price and option groups. The two group lists are
 * var, so they can be replaced after construction.
 */
package com.dravirel.module.pojos.basket.view.multi

import com.dravirel.module.pojos.services.ProductCustomizationGroup

data class Item(
    var customizationItems: List<ProductCustomizationGroup>?,
    var modifierGroups: List<ProductCustomizationGroup>?,
    val product: Product?,
    val productId: String?,
    val quantity: Int?,
    val uuid: String?,
    val price: Double?
)
