/*
 * Maps each RemoveState to a UI effect on the product screen: Dismissed shows a stock snack, Idle
 * refreshes favorites and posts the current product id (possibly null), Loading drives the
 * progress bar, Success refreshes the cart, and Error goes to showError; any other state does
 * nothing.
 */
package com.dravirel.module.presentation.product

import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ViewRouter
import com.talnelio.R

suspend fun ProductFragment.handleRemoveState(state: RemoveState) {
    when (state) {
        is RemoveState.Dismissed -> {
            ViewRouter.instance.showSnack(
                requireActivity(),
                resources.getString(R.string.notify_stock_note)
            )
        }
        is RemoveState.Idle -> {
            refreshFavorites()
            EventManager.instance.updateFavorites(viewModelState.product?.id)
        }

        is RemoveState.Loading -> {
            handleProgressBar(state.progressBarState)
        }
        is RemoveState.Success -> {
            refreshCart()
        }
        is RemoveState.Error -> {
            showError(state.uiComponent, state.type)
        }

        else -> {}
    }
}
