package com.dravirel.module.presentation.product

import com.dravirel.module.pojos.services.ProductCustomizationItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Takes no argument: it decrements the captured customization item on the product, then refreshes
 * one adapter row. The row is the second index stored in the shared pairIndex, or the item's
 * position in displayList when that index is -1.
 */
internal class ProductFragmentInitializeProduct11Decrement(
    private val fragment: ProductFragment,
    private val customizationItem: ProductCustomizationItem,
    private val pairIndex: Ref.ObjectRef<Pair<Int, Int>>
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        fragment.viewModelState.product?.decrementItem(customizationItem)
        val index: Int? = if (pairIndex.element!!.second == -1) {
            fragment.adapter?.displayList?.indexOf(customizationItem)
        } else {
            pairIndex.element!!.second
        }
        // index is null when the adapter or its displayList is null, and then no row is refreshed.
        if (index != null) {
            fragment.adapter?.notifyItemChanged(index)
        }
        return Unit
    }
}
