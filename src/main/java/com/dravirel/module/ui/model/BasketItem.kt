package com.dravirel.module.ui.model

import android.content.Context

/**
 * A summary row of a basket, checkout or order (subtotal, fees, discounts, totals) or a category
 * header. [itemViewType]: 51 = normal price, 53 = bold price, 54 = deducted amount, 55 = header.
 * The price is already formatted by the caller; header rows have none.
 */
class BasketItem(private val label: String, private val price: String?, private val viewType: Int) :
    ListItem(), IProductItem {

    /** A row without a price, e.g. a category header. */
    constructor(label: String, viewType: Int) : this(label, null, viewType)

    override fun getItemLabel(): String = label

    override fun getItemPrice(context: Context): String? = price

    override fun getItemViewType(): Int = viewType
}
