/*
 * One basket entry with its product, product id, quantity and chosen customization groups; the
 * list and its elements may be null.
 */
package com.dravirel.module.pojos.basket.manage

import com.dravirel.module.pojos.services.ProductCustomizationGroup

data class Item(
    val customizationItems: List<ProductCustomizationGroup?>?,
    val product: Product?,
    val productId: String?,
    val quantity: Int?
)
