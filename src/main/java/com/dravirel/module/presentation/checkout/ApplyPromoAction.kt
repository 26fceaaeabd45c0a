/*
 * Action that posts ClearCalculateParamRunnable for the fragment onto the host activity's UI
 * thread.
 */
package com.dravirel.module.presentation.checkout

internal class ApplyPromoAction(
    private val fragment: CheckoutFragment
) : () -> Unit {
    override fun invoke() {
        fragment.hostActivity()
            .runOnUiThread(ClearCalculateParamRunnable(fragment))
    }
}
