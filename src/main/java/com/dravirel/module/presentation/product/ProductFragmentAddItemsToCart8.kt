/*
 * Handles a single-basket response after items are added. The first item matching the shown
 * product sets the fragment's quantity and the product's itemsOrdered. The quantity view is
 * redrawn, and when finish is set the user is routed away.
 */
package com.dravirel.module.presentation.product

import com.dravirel.module.pojos.basket.view.single.ViewBasketResponse
import com.dravirel.module.ui.model.ViewRouter
import kotlin.jvm.internal.Lambda

internal class ProductFragmentAddItemsToCart8(
    private val fragment: ProductFragment,
    private val finish: Boolean
) : Lambda<Any>(1), (Any?) -> Any {
    private val cartToBeUpdated = false
    override fun invoke(o1: Any?): Any {
        (o1 as ViewBasketResponse?)?.data?.let { data ->
            val filterItems = data.items?.filter {
                it.productId == fragment.viewModelState.product?.id
            }
            // A null items list leaves quantity null. An empty match list also leaves quantity null.
            fragment.quantity = filterItems?.firstOrNull()?.quantity
            // itemsOrdered falls back to 1 when quantity is null. For example, a match with
            // quantity 3 gives 3, and no match gives 1.
            fragment.viewModelState.product?.itemsOrdered = fragment.quantity ?: 1

            // The view receives the possibly null quantity, not the value stored in itemsOrdered.
            fragment.updateQuantityView(fragment.quantity)

            if (finish) {
                if (cartToBeUpdated) {
                    if (!fragment.viewModelState.product?.hasCustomizations()!!) {
                        fragment.viewRouter.goToBasket(
                            fragment.mainActivity(),
                            fragment.serviceManager().activeService!!,
                            null
                        )
                    } else {
                        ViewRouter.instance.popToGrid(fragment.mainActivity())
                    }
                } else {
                    ViewRouter.instance.popToGrid(fragment.mainActivity())
                }
            }

        }
        return Unit
    }
}
