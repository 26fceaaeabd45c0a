package com.dravirel.module.ui.utils.basket

/** A basket row action (quick add, quick remove, open): the item, its row and its ordered count. */
interface BasketBase<T> {
    fun onClick(item: T, position: Int?, itemsOrdered: Int)

    /**
     * Least time in ms between two handled taps; 0 handles every tap. Actions that do not throttle
     * (the default) always read 0 and ignore writes.
     */
    var throttleDuration: Long
        get() = 0L
        set(@Suppress("UNUSED_PARAMETER") value) {}

    /** The row's count was typed in: [item] at [position] now has [quantity] ordered. */
    fun onQuantityChanged(position: Int, quantity: Int, item: T) = onClick(item, position, quantity)
}
