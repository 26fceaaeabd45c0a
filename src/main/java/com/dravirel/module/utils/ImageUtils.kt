package com.dravirel.module.utils

import android.content.Context
import java.text.DecimalFormat

/** Helpers used by the order screen. */
object ImageUtils {
    /** True for a text that holds something other than blanks. */
    @JvmStatic
    fun hasValue(text: String?): Boolean = !text.isNullOrBlank()

    /** See [AppUtils.getCurrencyFormat]. */
    @JvmStatic
    fun getCurrencyFormat(context: Context?, currency: String?, hideDecimals: Boolean?, withoutSymbol: Boolean): DecimalFormat =
        AppUtils.getCurrencyFormat(context, currency, hideDecimals, withoutSymbol)
}
