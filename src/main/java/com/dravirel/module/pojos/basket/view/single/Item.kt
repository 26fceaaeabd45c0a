/*
 * Holds one basket line; all fields but isEdited are nullable, and isEdited defaults to false.
 */
package com.dravirel.module.pojos.basket.view.single

import com.dravirel.module.pojos.services.ProductCustomizationGroup

/**
 * The group lists and isEdited are mutable, so equals and hashCode can change after construction.
 */
data class Item(
    var customizationItems: MutableList<ProductCustomizationGroup>?,
    var modifierGroups: MutableList<ProductCustomizationGroup>?,
    val product: Product?,
    val productId: String?,
    val quantity: Int?,
    var isEdited:Boolean = false,
    val uuid: String?,
    val price: Double?,
    val actualPrice: Double?

)
