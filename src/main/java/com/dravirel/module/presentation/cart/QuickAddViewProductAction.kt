/*
 * Opens the product screen for the captured item from the fragment's main activity, passing null
 * and four true flags whose effects are defined by ViewRouter.
 */
package com.dravirel.module.presentation.cart

import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.ViewRouter
import kotlin.jvm.internal.Lambda

class QuickAddViewProductAction(
    private val item: MenuItemObject,
    private val fragment: BasketFragment
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        ViewRouter.instance.viewProduct(
            fragment.mainActivity(),
            item,
            null,
            true,
            true,
            true,
            true
        )
    }
}
