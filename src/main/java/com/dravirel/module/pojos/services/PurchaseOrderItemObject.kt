package com.dravirel.module.pojos.services

import android.content.Context
import com.dravirel.module.ui.model.ListItem
import com.dravirel.module.ui.model.ServicesModel
import java.io.Serializable
import java.text.NumberFormat

/** One line of an order: the product, how many and at what price. */
class PurchaseOrderItemObject : ListItem(), com.dravirel.module.ui.model.IProductItem, Serializable {
    var uid: String? = null
    var uidProduct: String? = null
    var label: String? = null
    var imageUrl: String? = null
    var collectionName: String? = null
    var tag: String? = null
    var quantity: Int = 0
    var price: Double? = null
    var priceLabel: String? = null
    /** The store's product item id, which the backend checks when the order is repeated. */
    var marketProductItemId: String? = null
    var customizationItems: ArrayList<ProductCustomizationGroup>? = null
    @Transient
    var clickListener: com.dravirel.module.ui.utils.DebouncedClickListener? = null

    fun getItemQty(): String = quantity.toString()

    /**
     * This line as a cart product with [quantity] ordered: the store's product from [model] when it
     * is loaded, else one made from the line; null without a product id. [withCustomizations]
     * copies the line's customizations onto it.
     */
    fun toProduct(model: ServicesModel, withCustomizations: Boolean): MenuItemObject? {
        val id = uidProduct ?: return null
        val product = model.findMenuItemById(id) ?: MenuItemObject().also {
            it.id = id
            it.label = label
            it.imageUrl = imageUrl
            it.price = price ?: 0.0
        }
        product.itemsOrdered = quantity
        if (withCustomizations) product.customizationItems = customizationItems
        return product
    }

    /** The line total (price times quantity), formatted for display. */
    override fun getItemPrice(context: Context?): String = NumberFormat.getInstance().apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }.format((price ?: 0.0) * quantity)

    fun getPriceLabel(context: Context?): String = priceLabel ?: getItemPrice(context)

    override fun getItemLabel(): String = label ?: ""
    override fun getItemImageUrl(): String? = imageUrl
    override fun getItemTag(): String? = tag
    override fun getIdentifier(): String? = uid
}
