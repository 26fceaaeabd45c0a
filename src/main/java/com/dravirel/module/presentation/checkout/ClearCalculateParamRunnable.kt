package com.dravirel.module.presentation.checkout

/**
 * Runnable that clears the previous calculate-basket parameters and
 * re-initialises the basket.
 */
class ClearCalculateParamRunnable(
    private val fragment: CheckoutFragment
) : Runnable {
    override fun run() {
        // Cleared before the rebuild so it does not reuse the previous parameters.
        fragment.viewModel.previousCalculateBasketParam = null
        fragment.initializeBasket()
    }
}
