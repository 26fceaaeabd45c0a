/*
 * Renders each ProductState onto the product screen. On details success it shows the scroller,
 * hides progress, stores the response as viewModelState, copies basketTotalQuantity into
 * itemsOrdered, and calls bindProduct. On error it shows the scroller and hands off to showError;
 * loading and idle hide the scroller.
 */
package com.dravirel.module.presentation.product

import android.view.View
import com.dravirel.module.utils.AppUtils
import app.product.state.ProductState

suspend fun ProductFragment.handleProductState(state: ProductState) {
    when (state) {
        is ProductState.DetailsSuccess -> {
            binding.scroller.visibility = View.VISIBLE
            AppUtils.hideProgress()
            if (state.productResponse != null) {
                viewModelState = state.productResponse
                if (state.productResponse.product
                        != null
                ) {
                    // A null basketTotalQuantity becomes 0, so itemsOrdered is set whenever a
                    // product exists; for example, null gives 0 and 3 gives 3.
                    val quantity = if (state.productResponse.product
                            ?.basketTotalQuantity != null
                    ) state.productResponse.product
                        ?.basketTotalQuantity!! else 0
                    state.productResponse.product
                        ?.itemsOrdered = quantity
                }
                bindProduct()
            }
        }
        is ProductState.Error -> {
            binding.scroller.visibility = View.VISIBLE
            showError(state.uiComponent, state.type)
        }

        is ProductState.Loading -> {
            binding.scroller.visibility = View.GONE
        }

        ProductState.Idle -> {
            binding.scroller.visibility = View.GONE
        }
    }
}
