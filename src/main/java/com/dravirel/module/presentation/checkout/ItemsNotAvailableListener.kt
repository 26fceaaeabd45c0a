package com.dravirel.module.presentation.checkout

import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.utils.ItemClickListener

/**
 * Close of the "items not available" dialog: the unavailable products are already out of the
 * cart, so the cart badge and lists redraw and checkout prices the basket again.
 */
class ItemsNotAvailableListener(private val fragment: CheckoutFragment) : ItemClickListener<Any?> {
    override fun click(item: Any?) {
        EventManager.getInstance().updateCart()
        if (fragment.isAdded) fragment.initializeBasket()
    }
}
