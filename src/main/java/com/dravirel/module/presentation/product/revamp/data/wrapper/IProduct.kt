/*
 * Declares, as an interface, the product data a list can show: identity, pricing, stock flags,
 * customization groups, allergens and additives. Because it extends IListItem, any implementation
 * can be used wherever list items are expected.
 */
package com.dravirel.module.presentation.product.revamp.data.wrapper

import com.dravirel.module.pojos.ProductAdditives
import com.dravirel.module.pojos.ProductAllergens
import com.dravirel.module.pojos.services.ProductCollection
import com.dravirel.module.pojos.services.ProductCustomizationGroup
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.IListItem

interface IProduct : IListItem {
    val category: String?
    val subCategory: String?
    val thirdPartyUid: String?
    val sku: String?
    val itemsOrdered: Int?
    val uuuid: String?
    val id: String?
    val requiresLegalAge: Boolean?
    val tags: List<String?>?
    val strikedPrice: Double?
    val price: Double?
    val label: String?
    val modifiersGroup: java.util.ArrayList<ProductCustomizationGroup?>
    /**
     * Unlike most members, both group lists are non-null ArrayLists, so callers can iterate them
     * without null checks.
     */
    val customizations: java.util.ArrayList<ProductCustomizationGroup?>
    val commision: Double?
    val maxQuantity: Int?
    val minQuantity: Int?
    val brandName: String?
    val service: ServiceObject?
    val additives: List<ProductAdditives?>?
    val allergens: List<ProductAllergens?>?
    val productCollections: List<ProductCollection?>?
    fun getIsSingleSelection(): Boolean?
    fun setItemsOrdered(itemsOrdered: Int)
    /**
     * These stock flags are non-null, unlike requiresLegalAge and getIsSingleSelection, which may
     * be null.
     */
    val isNotifyMeProduct: Boolean
    val isOutOfStock: Boolean
}
