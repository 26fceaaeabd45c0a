package com.dravirel.module.presentation.order.details

import com.talnelio.R

/**
 * A function that navigates to the basket screen.
 */
internal class NavigateToBasket(private val fragment: OrderDetailsFragment) : () -> Unit {
    override fun invoke() {
        // This is the same basket destination a completed reorder opens. It serves as the error
        // dialog's positive action.
        fragment.navController.navigate(R.id.action_basketFragment, null, null)
    }
}
