/*
 * Multi-store quick-add completion: redraws the item's grid cell, then reloads the basket from the
 * fragment.
 */
package com.dravirel.module.presentation.cart

import com.dravirel.module.pojos.basket.view.multi.ViewBasketResponse
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.EventManager
import kotlin.jvm.internal.Lambda

class QuickAddOnClickCallback2(
    private val item: MenuItemObject,
    private val fragment: BasketFragment
) : Lambda<Unit>(1), (Any?) -> Unit {
    override operator fun invoke(response: Any?) {
        // The response is only cast; basket contents come from the reload below, not from it.
        response as ViewBasketResponse?
        EventManager.instance.updateGridItem(
            item.id
        )
        fragment.refreshBasket()
    }
}
