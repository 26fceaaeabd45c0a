package com.dravirel.module.pojos.services

import com.dravirel.module.pojos.MarketStoreProduct
import com.dravirel.module.ui.model.ListItem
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
) : ListItem(), Serializable {
    /** The row type when the category is listed in a selection dialog (1: category row). */
    @Transient
    var viewType: Int = 0

    /** Sets the category's picture (e.g. one taken from the home page when it has none). */
    fun setImageUrl1(url: String?) {
        imageUrl = url
    }

    override fun getItemLabel(): String = label ?: ""
    override fun getItemImageUrl(): String? = imageUrl
    override fun getIdentifier(): String? = id
    override fun getItemSorting(): Int = sortOrder
    override fun getItemViewType(): Int = viewType
}
