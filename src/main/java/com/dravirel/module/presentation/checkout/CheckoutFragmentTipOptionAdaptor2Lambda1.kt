/*
 * Rebuilds the checkout basket whenever a tip option is chosen; the chosen option itself is not
 * read.
 */
package com.dravirel.module.presentation.checkout

import com.dravirel.module.ui.model.TipOption

class CheckoutFragmentTipOptionAdaptor2Lambda1
/**
     * When tip option selected
     */
(private val fragment: CheckoutFragment) : (TipOption) -> Unit {
    override fun invoke(selectedOption: TipOption) {
        fragment.initializeBasket()
    }
}
