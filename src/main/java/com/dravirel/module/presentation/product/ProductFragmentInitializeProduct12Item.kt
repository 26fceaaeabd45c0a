package com.dravirel.module.presentation.product

import com.dravirel.module.pojos.services.ProductCustomizationItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Receives a customization item and removes it through the product's removeCustomization. The call
 * also gets the captured item, the adapter's displayList and the current group index. The returned
 * pair is stored in the shared pairIndex, where a decrement callback later reads its second value.
 */
internal class ProductFragmentInitializeProduct12Item(
    private val pairIndex: Ref.ObjectRef<Pair<Int, Int>>,
    private val fragment: ProductFragment,
    private val customizationItem: ProductCustomizationItem,
    private val groupIndex: Ref.IntRef
) : Lambda<Any>(
    1
), (Any?) -> Any {
    override fun invoke(customizationIn: Any?): Any {
        pairIndex.element = fragment.viewModelState.product?.removeCustomization(
            (customizationIn as ProductCustomizationItem?)!!,
            customizationItem,
            fragment.adapter!!.displayList!!,
            groupIndex.element
        )!!
        // Both returned indices are refreshed, because removal can change two rows.
        fragment.adapter?.notifyItemChanged(pairIndex.element!!.first)
        fragment.adapter?.notifyItemChanged(pairIndex.element!!.second)
        return Unit
    }

}
