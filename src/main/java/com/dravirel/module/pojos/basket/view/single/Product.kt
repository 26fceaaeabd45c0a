/*
 * Carries one product's data as an immutable-by-default record whose properties are all nullable,
 * so any value may be absent. Nested customization groups and product collections come along as
 * lists of other types. No property has a default value, so every constructor call must supply
 * each one, passing null where it has no value.
 */
package com.dravirel.module.pojos.basket.view.single

import com.dravirel.module.pojos.services.ProductCustomizationGroup

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property. Since
 * category and thirdPartyUid are var, changing either after an instance is stored in a hash-based
 * set or map changes its hashCode, so it may no longer be found there.
 */
data class
Product(
    val basketTotalQuantity: Int?,
    val brandId: String?,
    val brandImage: String?,
    val brandName: String?,
    var category: String?,
    val channel: String?,
    val collection: String?,
    val commission: Int?,
    val createdOn: Long?,
    val customizationItems: List<ProductCustomizationGroup>?,
    val description: String?,
    val discountLabel: String?,
    val availableQuantity: Int?,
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
    val maxPriceRange: Double?,
    val minPriceRange: Double?,
    val minQty: Int?,
    val neverRecommend: Boolean?,
    val operationUid: String?,
    val outOfStock: Boolean?,
    val isAvailableBySchedule: Boolean?,
    val price: Double?,
    val productCollections: List<ProductCollection>?,
    val qtyPerUnit: Int?,
    val ratingEnabled: Boolean?,
    val recommendationLevel: Int?,
    val recommendationTags: List<Any>?,
    val request: String?,
    val requiresLegalAge: Boolean?,
    val showWeight: Boolean?,
    val size: Int?,
    val sku: String?,
    val sortOrder: Int?,
    val stockThreshold: Int?,
    val tenantUid: String?,
    var thirdPartyUid: String?,
    val thumbnailUrl: String?,
    val unit: String?,
    val updatedOn: Long?,
    val vatFree: Boolean?,
    val webMetaKeywords: List<Any>?,
    val weight: Double?,
    val withReminder: Boolean?
)
