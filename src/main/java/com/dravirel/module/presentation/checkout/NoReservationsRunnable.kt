/*
 * Adds the reserved day to the checkout view-model's noReservationsList, then shows a popup built
 * from string resources that names the full day, with the day taken from the order-count response.
 */
package com.dravirel.module.presentation.checkout

import com.applandeo.materialcalendarview.CalendarDay
import com.dravirel.module.domain.model.response.OrderCountResponse
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Runnable that marks [date] as fully reserved in the view-model and shows the
 * "reservations are full" popup.
 */
class NoReservationsRunnable(
    private val fragment: CheckoutFragment,
    private val date: Calendar,
    private val orderCount: OrderCountResponse
) : Runnable {
    override fun run() {
        fragment.viewModel.noReservationsList.add(CalendarDay(date))
        val title = fragment.getString(R.string.popup_title)
        // The day in the message comes from orderCount.date read as epoch milliseconds, not from
        // the Calendar added above, and is formatted day/month/year, zero-padded, in the device
        // locale.
        val message = String.format(
            fragment.getString(R.string.label_reservations_are_full),
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(
                Date(orderCount.date)
            )
        )
        AppUtils.showPopup(title, message)
    }
}
