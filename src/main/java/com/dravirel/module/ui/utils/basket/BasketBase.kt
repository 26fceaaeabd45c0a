package com.dravirel.module.ui.utils.basket

/** A basket row action (quick add, quick remove, open): the item, its row and its ordered count. */
interface BasketBase<T> {
    fun onClick(item: T, position: Int?, itemsOrdered: Int)
}
