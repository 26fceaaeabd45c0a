package com.dravirel.module.pojos

import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.ListItem
import com.dravirel.module.ui.model.ServicesModel
import java.io.Serializable

/** A product reference in a store's menu category; the full product is looked up by [id]. */
data class MarketStoreProduct(
    var id: String? = null,
    var isNotifyMeProduct: Boolean = false,
    var sortOrder: Int = 0
) : ListItem(), Serializable {

    /** The full product, from the known products; null while it is not loaded. */
    val productItem: MenuItemObject?
        get() = ServicesModel.instance().findMenuItemById(id)

    override fun getItemLabel(): String = productItem?.itemLabel ?: ""
    override fun getItemImageUrl(): String? = productItem?.itemImageUrl
    override fun getItemThumbUrl(): String? = productItem?.itemThumbUrl
    override fun getIdentifier(): String? = id
    override fun getItemSorting(): Int = sortOrder
}
