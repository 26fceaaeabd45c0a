/*
 * Action that posts RefreshCheckoutRunnable for the fragment onto the activity's UI thread.
 */
package com.dravirel.module.presentation.checkout

internal class DeliverToAction(private val fragment: CheckoutFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity()
            .runOnUiThread(RefreshCheckoutRunnable(fragment))
    }
}
