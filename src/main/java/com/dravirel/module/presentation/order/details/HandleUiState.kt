/*
 * Maps each OrderDetailsUiState to fragment work. A finished reorder shows a toast and opens the
 * basket. Content renders or refreshes the order. A hidden (canceled) order is reported to
 * analytics and reloaded. A refresh redraws the summary and the driver icon. Errors use the shared
 * error UI with basket and repeat choices, and any other state is ignored.
 */
package com.dravirel.module.presentation.order.details

import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.ui.model.EventManager
import com.talnelio.R

/**
 * Function that handles the different states of the user interface for an order details screen.
 *
 * @param state The current state of the UI, represented by an [OrderDetailsUiState] object.
 */
internal fun OrderDetailsFragment.handleUiState(state: OrderDetailsUiState) {
    when (state) {
        is OrderDetailsUiState.ReOrderCompleted -> {
            // if state's text is not empty, show toast message
            if (state.description.isNotEmpty())
                Toast.makeText(requireContext(), state.description, Toast.LENGTH_SHORT).show()

            // navigate to basket fragment
            navController.navigate(R.id.action_basketFragment, null, null)
        }

        is OrderDetailsUiState.Content -> {
            viewModelState.apply {
                // The first Content draws the whole order through renderOrder. Once the state's
                // isInitialized flag is true, only status, status timer and speed dial are
                // redrawn, through hideRepeatForFreeOrder.
                if (!isInitialized) {
                    renderOrder()
                } else {
                    hideRepeatForFreeOrder()
                }
            }
        }
        is OrderDetailsUiState.Hidden -> {
            val serviceObject = serviceObjectLazy.value
            // orderUid must already be set, which onViewCreated does. The first read of
            // serviceObjectLazy also needs viewModelState.order to be non-null, or it throws.
            Segment.orderCanceled(viewModelState.orderUid!!, serviceObject)

            viewModelState.order?.let { order ->
                // report the removed coupon when the canceled order used one
                if (order.promoCodeUid != null && viewModelState.discountValue != null) {
                    // promoCodeUid was just checked non-null, so the elvis yields it.
                    // order.promoCode must be non-null as well, or the call throws.
                    val promoCode = order.promoCodeUid ?: order.promoCode
                    Segment.couponRemoved(order.uid, promoCode!!, order.promoCode!!, viewModelState.discountValue!!)
                }
                loadOrder(order.uid)
                EventManager.instance.refreshActiveOrders()
            }
        }
        is OrderDetailsUiState.Refreshing -> {
            stopRefreshing()
            renderSummary()

            viewModelState.also { item ->
                if (item.trackDriverLocation) {
                    // With backend vehicle icons, the bitmap is loaded into OnItemTapListener.
                    // Otherwise the bundled motorcycle drawable becomes driverIcon and the speed
                    // dial is rebuilt, because setupSpeedDial adds the call-driver action only
                    // when driverIcon is set.
                    if (requireActivity().resources.getBoolean(R.bool.workerVehicleIconFromBackend)) {
                        Glide.with(requireActivity().applicationContext).asBitmap()
                            .load(item.order!!.workerVehicleImage)
                            .into(OnItemTapListener(this))
                    } else {
                        driverIcon =
                            ResourcesCompat.getDrawable(
                                requireActivity().resources,
                                R.drawable.motorcycle,
                                requireActivity().theme
                            )!!
                        setupSpeedDial()
                    }
                }
            }
        }
        is OrderDetailsUiState.Loading -> showProgress(state.progressBarState)
        is OrderDetailsUiState.Error -> {
            // The positive choice opens the basket. The negative choice goes through
            // confirmRepeatOrder, including its cart-clearing warning.
            handleMainFragmentUiState(
                mainUiComponent = state.uiComponent,
                errorType = state.type,
                onPositiveClick = NavigateToBasket(this),
                onNegativeClick = ConfirmRepeatOrderAction(this),
            )
        }
        else -> Unit
    }
}
