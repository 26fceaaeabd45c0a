package com.dravirel.module.ui.utils.basket

/**
 * Listener of a basket row's actions (quick add, quick remove, open). Taps come through
 * [handleClick], which drops a tap closer than [intervalMillis] to the previous one (0: none
 * dropped) and passes the rest to [onClick].
 */
open class BasketBase<T> {
    @JvmField
    var intervalMillis: Long = 0

    @JvmField
    var lastClickTime: Long = 0

    /** The action on [item] at [position]; [itemsOrdered] is its cart count. Does nothing here. */
    open fun onClick(item: T, position: Int?, itemsOrdered: Int) {}

    fun handleClick(position: Int, itemsOrdered: Int, item: T) {
        if (intervalMillis == 0L) {
            onClick(item, position, itemsOrdered)
            return
        }
        val now = System.currentTimeMillis()
        if (lastClickTime == 0L || now - lastClickTime >= intervalMillis) {
            onClick(item, position, itemsOrdered)
            lastClickTime = System.currentTimeMillis()
        }
    }

    /**
     * Least time in ms between two handled taps; 0 handles every tap. Actions that do not throttle
     * (the default) always read 0 and ignore writes.
     */
    open var throttleDuration: Long
        get() = 0L
        set(@Suppress("UNUSED_PARAMETER") value) {}

    /** The row's count was typed in: [item] at [position] now has [quantity] ordered. */
    open fun onQuantityChanged(position: Int, quantity: Int, item: T) = onClick(item, position, quantity)
}
