package com.dranebex.ui.utils.helpers

import java.util.Locale

/**
 * The locale the support screens use: the one set in the options, else the device's.
 */
object KusLocalization {
    @Volatile
    private var optionsLocale: Locale? = null

    fun setLocaleFromOptions(locale: Locale) {
        optionsLocale = locale
    }

    val currentLocale: Locale
        get() = optionsLocale ?: Locale.getDefault()
}
