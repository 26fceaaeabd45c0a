/*
 * Models one category section of a search page as a list group. Its view type, label and child
 * entries all come from its own fields. A renderer reads getItemViewType to pick a cell: layout is
 * checked first, and type is used only when layout is null. getItems exposes the items list as
 * IListItem entries through a copy held in listItems, which is filled lazily. The copy holds the
 * same item objects as items.
 */
package com.dravirel.module.pojos.services

import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.IListItemGroup
import com.dravirel.module.ui.model.ListItem

class SearchPageCategoryBean : ListItem(), IListItemGroup {

    var id: String? = null
    @JvmField
    var pageId: String? = null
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
    var items: ArrayList<SearchPageItemBean> = ArrayList()
    var showActionText: Boolean = true
    var showLabel: Boolean = true

    enum class Type {
        PRODUCTS, BANNERS, STORES, BLOCKS, CATEGORIES, COLLECTIONS, FAVORITES, NO_SERVICES, TAGS, NO_SERVICE_PICKUP
    }

    enum class Layout {
        VERTICAL, HORIZONTAL, GRID_2, GRID_3, GRID_4, GRID_2_WHITE, GRID_3_WHITE, GRID_4_WHITE, NO_RESULTS
    }

     @JvmField
     var listItems:ArrayList<IListItem> = ArrayList()

    /**
     * Example: layout GRID_3_WHITE gives 5031 for any type. Layout VERTICAL with type BANNERS
     * gives -1. A null layout with a null type gives 500.
     */
    override fun getItemViewType(): Int {
            if (null != layout) {
                // An explicit layout decides the view type; other layouts fall through to -1
                when (layout) {
                    Layout.GRID_2 -> return 502
                    Layout.GRID_3 -> return 503
                    Layout.GRID_4 -> return 504
                    Layout.GRID_2_WHITE -> return 5021
                    Layout.GRID_3_WHITE -> return 5031
                    Layout.GRID_4_WHITE -> return 5041
                    // Of the vertical layouts, only a stores category gets 400. Any other type
                    // here falls through to the -1 at the end.
                    Layout.VERTICAL -> if (Type.STORES == type) return 400
                    else -> {}
                }
            } else {
                return when (type) {
                    Type.FAVORITES -> 900
                    Type.COLLECTIONS -> 600
                    Type.PRODUCTS -> 700
                    Type.STORES -> {
                        if (Layout.VERTICAL == layout) {
                            400
                        } else {
                            300
                        }
                    }
                    Type.BANNERS -> 800
                    Type.NO_SERVICES -> 200
                    Type.TAGS -> 9022
                    Type.NO_SERVICE_PICKUP -> 1200
                    else -> 500
                }
            }
            return -1
        }
    override fun getItemImageUrl(): String? = imageUrl

    override fun getItemThumbUrl(): String? = itemImageUrl

    /**
     * Null and empty labels both come back as an empty string, so callers never get null.
     */
    override fun getItemLabel(): String =
            if (!label.isNullOrEmpty()) label ?: ""
            else ""

    override fun getIdentifier(): String? = id

    /**
     * The copy is made only while listItems is empty. Once it is filled, items added to items
     * later are not seen here. An empty items list is copied again on every call.
     */
    override fun getItems(): ArrayList<IListItem> {
        if (this@SearchPageCategoryBean.listItems.isEmpty()){
            this@SearchPageCategoryBean.listItems =
                ArrayList<IListItem>(this@SearchPageCategoryBean.items)
        }
        return this@SearchPageCategoryBean.listItems
    }

    val collectionData: CollectionData?
        get() = CollectionData(id, label!!, CollectionData.Type.HOME_PAGE)

    override fun getDiscount(): String {
        return ""
    }

    override fun getItemSorting(): Int {
        return sortOrder
    }

    override fun getItemTag(): String? {
        return null
    }
}
