/*
 * Screen states of the time picker as a closed set: three singleton states, an order-limit result
 * carrying the tapped day and its order count response, a loading state with a progress bar and
 * optional message, and an error holding a dialog and its error type.
 */
package com.dravirel.module.presentation.time_picker

import app.dialog.DialogState
import com.applandeo.materialcalendarview.EventDay
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.domain.model.response.OrderCountResponse
import com.dravirel.module.core.domain.ProgressBarState

sealed class TimePickerState {
    object Idle : TimePickerState()
    object Dismissed : TimePickerState()
    object Success: TimePickerState()

    data class OrderLimit(val check: Boolean,
                          val eventDay: EventDay,
                          val data: OrderCountResponse) : TimePickerState()

    /** [message] is shown with the progress bar when given. */
    data class Loading(val progressBarState: ProgressBarState = ProgressBarState.Hidden,
                       val message: String? = null)
        : TimePickerState()

    data class Error(
        val uiComponent: DialogState,
        val type: ErrorType,
    ) : TimePickerState() {
        /** The dialog to show (the name the screen uses). */
        val error: DialogState get() = uiComponent
    }


}
