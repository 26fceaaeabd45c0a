/*
 * Handles the missing-items dialog answer by redrawing the grid cell of each missing product, then
 * reloading the basket and dismissing the dialog.
 */
package com.dravirel.module.presentation.cart

import com.dravirel.module.pojos.basket.view.single.Item
import com.dravirel.module.ui.model.EventManager
import kotlin.jvm.internal.Lambda

class ShowMissingItemsCallback2(
    private val missingItems: List<Item>,
    private val fragment: BasketFragment
) : Lambda<Unit>(1), (Any?) -> Unit {
    override operator fun invoke(confirmed: Any?) {
        confirmed as Boolean

        for (item in missingItems) {
            item.product?.run {
                // Uses the product's id as text and resets no ordered count.
                EventManager.instance.updateGridItem(
                    id.toString()
                )
            }
        }

        fragment.refreshBasket()
        fragment.missingItemsDialog.dismiss()
    }
}
