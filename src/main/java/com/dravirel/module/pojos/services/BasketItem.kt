/*
 * Declares an immutable value type carrying price, discount, VAT, stock, image and customization
 * fields; nothing here computes, checks or links these values to one another.
 */
package com.dravirel.module.pojos.services

/**
 * Being a data class, equals, hashCode, toString and copy all use every constructor property, so
 * instances differing in any one field are unequal; since all properties are val, changes go
 * through copy. Only collectionId, collectionName, discountLabel and slug may be null.
 */
data class BasketItem(
    val actualPrice: Double,
    val collectionId: String?,
    val collectionName: String?,
    val customizationItems: List<ProductCustomizationGroup>,
    val modifierGroups: List<ProductCustomizationGroup>,
    val customizationPrice: Double,
    val discountInPercent: Double,
    val groupId: String,
    val groupLabel: String,
    val hasPriceRange: Boolean,
    val id: String,
    val imageUrl: String,
    val isDiscounted: Boolean,
    val isDiscountedFromCampaign: Boolean,
    val itemPriceWithCustomizations: Double,
    val itemPriceWithCustomizationsAfterPromocodeDiscount: Double,
    val itemsOrdered: Int,
    val label: String,
    val discountLabel: String?,
    val outOfStock: Boolean,
    val price: Double,
    val savings: Double,
    val thumbnailUrl: String,
    val totalItemActualPriceWithCustomizations: Double,
    val totalItemPriceWithCustomizations: Double,
    val totalItemPriceWithCustomizationsAfterPromocodeDiscount: Double,
    val totalVatAmount: Double,
    val unit: String,
    val vatAmount: Double,
    val vatFree: Boolean,
    val vatPercent:Double,
    val slug:String?
)
