/*
 * Holds one product record as an immutable value with no logic of its own, beyond what a Kotlin
 * data class generates: equals, hashCode, toString, copy and componentN over every property. It
 * nests separate types for images, customization groups and collections rather than flattening
 * them.
 */
package com.dravirel.module.pojos.basket.view.multi

import com.dravirel.module.pojos.ProductImage
import com.dravirel.module.pojos.services.ProductCustomizationGroup

/**
 * Every property is nullable and none has a default, so direct construction must pass all of them,
 * with null for unknown values. Readers must null-check each one, and the List<Any> fields carry
 * no element type, so their contents need a cast.
 */
data class Product(
    val additionalImages: List<ProductImage>?,
    val basketTotalQuantity: Int?,
    val brandImage: String?,
    val brandName: String?,
    val category: String?,
    val channel: String?,
    val collection: String?,
    val commission: Int?,
    val createdOn: Long?,
    val customizationItems: List<ProductCustomizationGroup>?,
    val description: String?,
    val enableAndGiveDiscountPriorityToMarketProductDetailsDiscount: Boolean?,
    val group: String?,
    val hasPriceRange: Boolean?,
    val hasSchedules: Boolean?,
    val hasSpecialInstructions: Boolean?,
    val id: String?,
    val imageUrl: String?,
    val isActive: Boolean?,
    val isDiscountOverridden: Boolean?,
    val isFavorite: Boolean?,
    val isGiftWrapProduct: Boolean?,
    val isPriceOverridden: Boolean?,
    val isPublished: Boolean?,
    val itemType: String?,
    val itemViewType: String?,
    val label: String?,
    val minQty: Int?,
    val modiferGroups: List<Any>?,
    val modifierGroupIds: List<Any>?,
    val neverRecommend: Boolean?,
    val operationUid: String?,
    val outOfStock: Boolean?,
    val price: Double?,
    val productCollections: List<ProductCollection>?,
    val qtyPerUnit: Int?,
    val ratingEnabled: Boolean?,
    val recommendationLevel: Int?,
    val requiresLegalAge: Boolean?,
    val showWeight: Boolean?,
    val size: Int?,
    val sku: String?,
    val sortOrder: Int?,
    val stockThreshold: Int?,
    val tenantUid: String?,
    val thirdPartyUid: String?,
    val thumbnailUrl: String?,
    val unit: String?,
    val updatedOn: Long?,
    val vatFree: Boolean?,
    val webMetaKeywords: List<Any>?,
    val weight: Double?,
    val withReminder: Boolean?
)
