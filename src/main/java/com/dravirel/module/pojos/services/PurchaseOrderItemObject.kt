package com.dravirel.module.pojos.services

import android.content.Context
import com.dravirel.module.ui.model.ListItem
import java.io.Serializable
import java.text.NumberFormat

/** One line of an order: the product, how many and at what price. */
class PurchaseOrderItemObject : ListItem(), Serializable {
    var uid: String? = null
    var uidProduct: String? = null
    var label: String? = null
    var imageUrl: String? = null
    var collectionName: String? = null
    var tag: String? = null
    var quantity: Int = 0
    var price: Double? = null
    var priceLabel: String? = null
    @Transient
    var clickListener: com.dravirel.module.ui.utils.DebouncedClickListener? = null

    fun getItemQty(): String = quantity.toString()

    /** The line total (price times quantity), formatted for display. */
    fun getItemPrice(context: Context?): String = NumberFormat.getInstance().apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }.format((price ?: 0.0) * quantity)

    fun getPriceLabel(context: Context?): String = priceLabel ?: getItemPrice(context)

    override fun getItemLabel(): String = label ?: ""
    override fun getItemImageUrl(): String? = imageUrl
    override fun getItemTag(): String? = tag
    override fun getIdentifier(): String? = uid
}
