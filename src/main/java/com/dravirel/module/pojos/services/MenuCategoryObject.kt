package com.dravirel.module.pojos.services

import com.dravirel.module.pojos.MarketStoreProduct
import java.io.Serializable

/** A category (tab) of a store's menu, its subcategories and the products in it. */
data class MenuCategoryObject(
    var id: String? = null,
    var label: String? = null,
    var imageUrl: String? = null,
    var sortOrder: Int = 0,
    var items: List<MarketStoreProduct>? = null,
    /** The subcategories of the category, each with its own products. */
    var subcategories: List<MenuCategoryObject>? = null
) : Serializable
