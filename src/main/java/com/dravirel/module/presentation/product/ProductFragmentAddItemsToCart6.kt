/*
 * Handles a single-basket response after items are added. If the response has data, the quantity
 * view is redrawn from the fragment's current quantity, and when finish is set the user is routed
 * away. The response content is not read beyond checking that data is non-null.
 */
package com.dravirel.module.presentation.product

import com.dravirel.module.pojos.basket.view.single.ViewBasketResponse
import com.dravirel.module.ui.model.ViewRouter
import kotlin.jvm.internal.Lambda

internal class ProductFragmentAddItemsToCart6(
    private val fragment: ProductFragment,
    private val finish: Boolean
) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * Constant false, so with finish true control goes to the else branch and pops to the grid.
     */
    private val cartToBeUpdated = false
    override fun invoke(o1: Any?): Any {
        (o1 as ViewBasketResponse?)?.data?.let {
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
