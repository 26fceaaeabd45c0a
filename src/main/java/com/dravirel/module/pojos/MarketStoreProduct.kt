package com.dravirel.module.pojos

import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.ServicesModel
import java.io.Serializable

/** A product reference in a store's menu category; the full product is looked up by [id]. */
data class MarketStoreProduct(
    var id: String? = null,
    var isNotifyMeProduct: Boolean = false,
    var sortOrder: Int = 0
) : Serializable {
    /** The full product, looked up by [id] among the loaded products; null until it is loaded. */
    val productItem: MenuItemObject?
        get() = id?.let { ServicesModel.instance().productsMap[it] }
}
