package com.dravirel.module.pojos.services

import android.content.Context
import com.google.gson.annotations.SerializedName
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

    // ---- order line details the order screens show ----
    var legacyId: String? = null
    var legacyDescription: String? = null
    /** The unit price of the line; 0.0 for a free item. */
    var itemPrice: Double? = null

    @SerializedName("isDiscounted") private var discounted: Boolean? = null
    @SerializedName("discountLabel") private var discountLabelText: String? = null
    @SerializedName("unit") private var unitText: String? = null
    @SerializedName("currency") private var currencyIso: String? = null
    @SerializedName("hideDecimals") private var hideDecimalsFlag: Boolean? = null
    @SerializedName("compensatedQuantity") private var compensatedQty: Int = 0
    @SerializedName("totalItemActualPriceWithCustomizations") private var totalActualWithCustomizations: Double = 0.0
    @SerializedName("totalItemPriceWithCustomizations") private var totalWithCustomizations: Double? = null
    @SerializedName("totalItemPriceBeforeWeightAdjustment") private var totalBeforeWeightAdjustment: Double = 0.0
    @SerializedName("totalPrice") private var totalPriceValue: Double = 0.0
    @SerializedName("fulfilledWeightLabel") private var fulfilledWeightLabelText: String? = null
    @SerializedName("orderedWeightLabel") private var orderedWeightLabelText: String? = null
    @SerializedName("weightAdjustedPriceLabel") private var weightAdjustedPriceLabelText: String? = null

    fun isDiscounted(): Boolean? = discounted
    fun getDiscountLabel(): String? = discountLabelText
    fun getUnit(): String? = unitText
    fun getCurrency(): String? = currencyIso
    fun getHideDecimals(): Boolean? = hideDecimalsFlag
    /** The weight-adjusted quantity; above 0 when the store changed the ordered weight. */
    fun getCompensatedQuantity(): Int = compensatedQty
    fun getTotalItemActualPriceWithCustomizations(): Double = totalActualWithCustomizations
    fun getTotalItemPriceWithCustomizations(): Double? = totalWithCustomizations
    fun getTotalItemPriceBeforeWeightAdjustment(): Double = totalBeforeWeightAdjustment
    fun getTotalPrice(): Double = totalPriceValue
    fun getFulfilledWeightLabel(): String? = fulfilledWeightLabelText
    fun getOrderedWeightLabel(): String? = orderedWeightLabelText
    fun getWeightAdjustedPriceLabel(): String? = weightAdjustedPriceLabelText

    /** The chosen customizations of the line, "2 x Cheese, Olives", or "" without any. */
    fun getSelectedCustomizations(): String =
        customizationItems.orEmpty().flatMap { it.selectedItems() }.joinToString(", ") {
            if (it.hasQuantity && it.quantity > 1) "${it.quantity} x ${it.label}" else it.label ?: ""
        }
}
