/*
 * Syncs the product screen with a single-basket response. The first basket item whose productId
 * matches the shown product supplies the fragment's quantity and, if it has one, the product's
 * uuid. The quantity view is then redrawn, and the grid entry and cart are refreshed.
 */
package com.dravirel.module.presentation.product

import com.dravirel.module.pojos.basket.view.single.Item
import com.dravirel.module.pojos.basket.view.single.ViewBasketResponse
import com.dravirel.module.ui.model.EventManager
import kotlin.jvm.internal.Lambda

internal class ProductFragmentAddItemsToCart4(
    private val fragment: ProductFragment
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(response: Any?): Any {
        (response as ViewBasketResponse?)?.data?.let { data ->
            val items: ArrayList<Item>? =
                data.items?.filter{ item: Item ->
                        item.productId == fragment.viewModelState.product?.id
                    } as ArrayList<Item>?
            fragment.quantity = items?.getOrNull(0)?.quantity
            // The uuid is kept as it is when no matching item carries one.
            items?.getOrNull(0)?.uuid?.let { uuid ->
                fragment.viewModelState.product?.uuid = uuid.toString()
            }
            // When no item matched, quantity is null at this point.
            fragment.updateQuantityView(fragment.quantity)
            // Both EventManager refreshes are skipped when the product has no id.
            fragment.viewModelState.product?.id?.let { id: String ->
                EventManager.instance.updateGridItem(id)
                EventManager.instance.updateCart()
            }
        }
        return Unit
    }
}
