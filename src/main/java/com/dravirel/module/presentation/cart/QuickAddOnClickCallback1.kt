/*
 * Result of a notify-me request from the basket: only true logs the analytics event and redraws
 * the item's row and grid cell.
 */
package com.dravirel.module.presentation.cart

import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.EventManager
import kotlin.jvm.internal.Lambda

class QuickAddOnClickCallback1(
    private val item: MenuItemObject,
    private val fragment: BasketFragment,
    private val position: Int?
) : Lambda<Unit>(1), (Any?) -> Unit {
    override operator fun invoke(notified: Any?) {
        if (notified as Boolean) {
            Segment.productNotifyMe(item, null)
            // Either !! throws if no adapter is set or no position was given.
            fragment.adapter!!.notifyItemChanged(position!!)
            EventManager.instance.updateGridItem(
                item.id
            )
        }
    }
}
