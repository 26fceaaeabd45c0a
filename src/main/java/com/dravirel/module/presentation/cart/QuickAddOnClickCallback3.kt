/*
 * Single-store quick-add completion: redraws the item's grid cell, then passes the response to the
 * fragment's basket-update handler.
 */
package com.dravirel.module.presentation.cart

import com.dravirel.module.pojos.basket.view.single.ViewBasketResponse
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.EventManager
import kotlin.jvm.internal.Lambda

class QuickAddOnClickCallback3(
    private val item: MenuItemObject,
    private val fragment: BasketFragment
) : Lambda<Unit>(1), (Any?) -> Unit {
    override operator fun invoke(response: Any?) {
        // Null passes the cast and reaches the handler as is; another type throws.
        response as ViewBasketResponse?
        EventManager.instance.updateGridItem(
            item.id
        )
        BasketFragment.onBasketUpdated(fragment, response)
    }
}
