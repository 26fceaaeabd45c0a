package com.dravirel.module.ui.model

import android.content.Context
import java.util.Locale

/**
 * The app-wide state: settings from the backend, the user, addresses, stores and the cart.
 * One instance per process, made by [instance] with the application context.
 */
class ServicesModel private constructor(context: Context?) {

    /** The application context given to the first [instance] call. */
    lateinit var appContext: Context

    /** The locale the app shows its texts in; the device's until the user picks another. */
    var defaultLocale: Locale = Locale.getDefault()

    init {
        if (context != null) appContext = context.applicationContext ?: context
    }

    /** How a wallet deduction applies to an order: to its subtotal or to its total. */
    enum class WalletApplicationType { SUBTOTAL, TOTAL }

    companion object {
        @Volatile
        private var model: ServicesModel? = null

        /** Gives the one instance, making it with [context]'s application context on first use. */
        @JvmStatic
        fun instance(context: Context): ServicesModel = synchronized(this) {
            val current = model
            if (current != null) {
                if (!current.isContextSet()) current.appContext = context.applicationContext ?: context
                current
            } else {
                ServicesModel(context).also { model = it }
            }
        }

        /** Gives the one instance; before any [instance] call with a context it has no context yet. */
        @JvmStatic
        fun instance(): ServicesModel = synchronized(this) {
            model ?: ServicesModel(null).also { model = it }
        }
    }

    private fun isContextSet() = this::appContext.isInitialized
}
