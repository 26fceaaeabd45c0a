package com.dravirel.module.ui.model

import android.content.Context

/**
 * A summary row of an order or checkout list: a label, an already formatted price (or none, for
 * a category header) and the row's view type (51 plain, 53 total, 54 discount, 55 category).
 */
class BasketItem(
    private val label: String,
    private val price: String?,
    private val viewType: Int
) : ListItem(), IProductItem {

    /** A row without a price, such as a category header. */
    constructor(label: String, viewType: Int) : this(label, null, viewType)

    override fun getItemLabel(): String = label

    override fun getItemViewType(): Int = viewType

    override fun getItemPrice(context: Context): String? = price
}
