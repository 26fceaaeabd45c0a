/*
 * Closes the basket when invoked with any argument, unless the fragment already reports that it is
 * closing.
 */
package com.dravirel.module.presentation.cart

import kotlin.jvm.internal.Lambda

class InitBasketViewCallback1(
    private val fragment: BasketFragment
) : Lambda<Unit>(1), (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        if (!fragment.isClosing()) {
            fragment.closeBasket()
        }
    }
}
