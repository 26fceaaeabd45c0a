/*
 * Handles the missing-items dialog answer: each missing product's menu item gets ordered count 0
 * and a redrawn grid cell, then the basket reloads and the dialog closes.
 */
package com.dravirel.module.presentation.cart

import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.pojos.basket.view.single.Item
import com.dravirel.module.ui.model.EventManager
import kotlin.jvm.internal.Lambda

class ShowMissingItemsCallback1(
    private val missingItems: List<Item>,
    private val fragment: BasketFragment
) : Lambda<Unit>(1), (Any?) -> Unit {
    override operator fun invoke(confirmed: Any?) {
        confirmed as Boolean

        var fragment = fragment as MainFragment
        for (item in missingItems) {
            item.product?.run {
                // Items with no product, or whose id finds no menu item, are skipped.
                val orderedItem = fragment.servicesModel().findMenuItemById(
                    id
                )
                orderedItem?.itemsOrdered = 0

                orderedItem?.id?.run {
                    EventManager.instance.updateGridItem(
                        this
                    )
                }
            }
        }

        // Switches back to the BasketFragment field for the basket calls.
        fragment = this.fragment
        fragment.refreshBasket()
        fragment.missingItemsDialog.dismiss()
    }
}
