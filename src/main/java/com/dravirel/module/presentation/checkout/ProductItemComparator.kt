package com.dravirel.module.presentation.checkout

import com.dravirel.module.ui.model.IProductItem

/** Orders basket rows by their sort order, then by label. */
class ProductItemComparator : Comparator<IProductItem> {
    override fun compare(first: IProductItem, second: IProductItem): Int {
        val bySort = first.itemSorting.compareTo(second.itemSorting)
        return if (bySort != 0) bySort else first.itemLabel.orEmpty().compareTo(second.itemLabel.orEmpty())
    }
}
