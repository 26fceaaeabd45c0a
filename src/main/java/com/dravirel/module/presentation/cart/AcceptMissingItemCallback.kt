/*
 * Single-argument callback for a basket call: it redraws the captured item's grid cell, then hands
 * the single-store response to the fragment's basket-update handler.
 */
package com.dravirel.module.presentation.cart

import com.dravirel.module.pojos.basket.view.single.ViewBasketResponse
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.EventManager
import kotlin.jvm.internal.Lambda

class AcceptMissingItemCallback(
    private val item: MenuItemObject,
    private val fragment: BasketFragment
) : Lambda<Unit>(1), (Any?) -> Unit {
    override operator fun invoke(response: Any?) {
        // A null response passes the cast; any other type throws ClassCastException.
        response as ViewBasketResponse?
        EventManager.instance.updateGridItem(
            item.id
        )
        BasketFragment.onBasketUpdated(fragment, response)
    }
}
