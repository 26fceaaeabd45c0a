package com.dravirel.module.ui.model;

import android.content.Context;

/** A row of an order or checkout summary: a list row that can format its own price. */
public interface IProductItem extends IListItem {
    /** The price text shown on the row, or null for rows without a price. */
    String getItemPrice(Context context);
}
