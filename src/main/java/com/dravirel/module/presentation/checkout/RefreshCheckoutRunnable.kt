package com.dravirel.module.presentation.checkout

/**
 * Runnable that re-initialises the basket.
 */
class RefreshCheckoutRunnable(private val fragment: CheckoutFragment) : Runnable {
    override fun run() {
        // Nothing is cleared first; the basket is rebuilt from the view-model's current values.
        fragment.initializeBasket()
    }
}
