/*
 * Handles a multi-basket response after items are added to the cart. If the response has data, the
 * fragment's quantity view is redrawn from the quantity the fragment already holds, and when
 * finish is set the user is routed away. A null response or one without data does nothing.
 */
package com.dravirel.module.presentation.product

import com.dravirel.module.pojos.basket.view.multi.ViewBasketResponse
import com.dravirel.module.ui.model.ViewRouter
import kotlin.jvm.internal.Lambda

internal class ProductFragmentAddItemsToCart2(
    private val fragment: ProductFragment,
    private val finish: Boolean
) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * Fixed at false, so when finish is set the branch taken is the else branch that pops back to
     * the grid.
     */
    private val cartToBeUpdated = false
    override fun invoke(o1: Any?): Any {
        (o1 as ViewBasketResponse?)?.let { basketsResponse: ViewBasketResponse ->
            basketsResponse.data?.let {data ->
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
        }
        return Unit
    }
}
