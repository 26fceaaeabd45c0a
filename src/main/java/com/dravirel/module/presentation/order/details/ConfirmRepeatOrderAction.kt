package com.dravirel.module.presentation.order.details

/** A function that runs [OrderDetailsFragment.confirmRepeatOrder] on the given fragment. */
internal class ConfirmRepeatOrderAction(private val fragment: OrderDetailsFragment) : () -> Unit {
    override fun invoke() {
        // This serves as the error dialog's negative action in handleUiState.
        fragment.confirmRepeatOrder()
    }
}
