/*
 * Models each state of loading product details as one sealed type: idle, loading, loaded details,
 * or an error with a dialog to show.
 */
package app.product.state

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.presentation.product.revamp.data.ProductDetailsResponse
import app.dialog.DialogState
import com.dravirel.module.core.domain.ProgressBarState

sealed class ProductState {
    object Idle : ProductState()

    /**
     * Loading defaults to a hidden progress bar unless a state is passed.
     */
    data class Loading(
        val progressBarState: ProgressBarState = ProgressBarState.Hidden,
    ) : ProductState()

    data class DetailsSuccess(
        val productResponse: ProductDetailsResponse?,
    ) : ProductState()

    data class Error(
        val uiComponent: DialogState,
        val type: ErrorType,
    ) : ProductState()
}
