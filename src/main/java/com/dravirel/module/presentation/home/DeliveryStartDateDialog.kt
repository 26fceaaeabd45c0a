package com.dravirel.module.presentation.home

import android.app.DatePickerDialog
import android.content.Context
import androidx.fragment.app.Fragment
import java.util.Calendar
import java.util.Locale

/** The preference (in "dravirel_preferences") that keeps the delivery start date, as yyyy-MM-dd. */
const val DELIVERY_START_DATE_KEY = "deliveryStartDate"

/**
 * Asks for the day deliveries should start from (today or later). A picked day is stored under
 * [DELIVERY_START_DATE_KEY] and [onPicked] runs; leaving the picker runs [onDeclined].
 */
fun Fragment.showDeliveryStartDateDialog(onPicked: () -> Unit, onDeclined: () -> Unit) {
    val context = context ?: return
    val today = Calendar.getInstance()
    var picked = false
    val dialog = DatePickerDialog(
        context,
        { _, year, month, day ->
            picked = true
            val date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
            context.getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
                .edit().putString(DELIVERY_START_DATE_KEY, date).apply()
            onPicked()
        },
        today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
    )
    dialog.datePicker.minDate = today.timeInMillis - 1000
    dialog.setOnDismissListener { if (!picked) onDeclined() }
    dialog.show()
}
