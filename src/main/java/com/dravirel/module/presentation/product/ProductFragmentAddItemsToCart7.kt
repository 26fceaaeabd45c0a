/*
 * Handles a multi-basket response whose items are a map of groups, each holding its own item list.
 * Every item in every group is checked against the shown product's id, and each match overwrites
 * the fragment's quantity. The quantity view is then redrawn, and when finish is set the user is
 * routed away.
 */
package com.dravirel.module.presentation.product

import com.dravirel.module.pojos.basket.view.multi.Item
import com.dravirel.module.pojos.basket.view.multi.ViewBasketResponse
import com.dravirel.module.ui.model.ViewRouter
import kotlin.jvm.internal.Lambda

internal class ProductFragmentAddItemsToCart7(
    private val fragment: ProductFragment,
    private val finish: Boolean
) : Lambda<Any>(1), (Any?) -> Any {
    private val cartToBeUpdated = false
    override fun invoke(o1: Any?): Any {
        (o1 as ViewBasketResponse?)?.let { basketsResponse: ViewBasketResponse ->
            basketsResponse.data?.let {data ->
                data.items?.values?.map {
                    // map is used only for its side effect; the produced lists are discarded.
                    it.items?.map { item: Item ->
                        if (item.productId == fragment.viewModelState.product?.id) {
                            // The last match in iteration order wins. For example, matches with
                            // quantities 2 then 5 leave quantity at 5. With no match, quantity
                            // keeps its earlier value and is not reset.
                            fragment.quantity = item.quantity
                        }
                    }
                }
                fragment.updateQuantityView(fragment.quantity)
                if (finish) {
                    // cartToBeUpdated is fixed at false, so this test sends finish=true to the
                    // grid.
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
