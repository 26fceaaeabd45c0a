package com.dravirel.module.pojos.services

import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.IListItemGroup
import com.dravirel.module.ui.model.ListItem
import com.dravirel.module.ui.model.ServicesModel

/**
 * A section of the home page (stores, banners, products, blocks, tags ...) and its entries.
 * [type] and [layout] choose the row the home adapter shows it with (see [getItemViewType]).
 */
class HomePageCategoryBean : ListItem(), IListItemGroup {

    var id: String? = null
    @JvmField
    var label: String? = null
    var imageUrl: String? = null
    @JvmField
    var sortOrder: Int = 0
    var description: String? = null
    var textAlignment: String? = null
    var layout: Layout? = null
    @JvmField
    var type: Type? = null
    @JvmField
    var items: ArrayList<HomePageItemBean> = ArrayList()
    @JvmField
    var showActionText: Boolean = true
    var showLabel: Boolean = true

    enum class Type {
        PRODUCTS, BANNERS, STORES, BLOCKS, CATEGORIES, COLLECTIONS, FAVORITES, NO_SERVICES, TAGS, NO_SERVICE_PICKUP
    }

    enum class Layout {
        VERTICAL, HORIZONTAL, GRID_2, GRID_3, GRID_4, GRID_2_WHITE, GRID_3_WHITE, GRID_4_WHITE, NO_RESULTS
    }

    /** Whether the section shows its "view all" action text. */
    fun setShowActionText(show: Boolean) {
        showActionText = show
    }

    /**
     * Stores: 400 listed vertically, 300 in a row; grids: 502/503/504 (…1 on white); banners 800,
     * products 700, favourites 900, collections 600, tags 9022, no stores 200 (1200 for pickup);
     * other blocks 500.
     */
    override fun getItemViewType(): Int {
        if (type == Type.STORES) return if (layout == Layout.VERTICAL) 400 else 300
        when (layout) {
            Layout.GRID_2 -> return 502
            Layout.GRID_3 -> return 503
            Layout.GRID_4 -> return 504
            Layout.GRID_2_WHITE -> return 5021
            Layout.GRID_3_WHITE -> return 5031
            Layout.GRID_4_WHITE -> return 5041
            else -> {}
        }
        return when (type) {
            Type.FAVORITES -> 900
            Type.COLLECTIONS -> 600
            Type.PRODUCTS -> 700
            Type.BANNERS -> 800
            Type.NO_SERVICES -> 200
            Type.TAGS -> 9022
            Type.NO_SERVICE_PICKUP -> 1200
            else -> 500
        }
    }

    override fun getItemImageUrl(): String? = imageUrl

    override fun getItemThumbUrl(): String? = imageUrl

    override fun getItemLabel(): String = label ?: ""

    override fun getItemDescription(): String? = description

    override fun getIdentifier(): String? = id

    /** The entries; a products section lists the loaded products its entries name (the product rows show products). */
    override fun getItems(): ArrayList<IListItem> =
        if (type == Type.PRODUCTS) ArrayList<IListItem>(items.mapNotNull { ServicesModel.instance().findMenuItemById(it.itemId) })
        else ArrayList<IListItem>(items)

    val collectionData: CollectionData?
        get() = CollectionData(id, label ?: "", CollectionData.Type.HOME_PAGE)

    override fun getDiscount(): String = ""

    override fun getItemSorting(): Int = sortOrder
}
