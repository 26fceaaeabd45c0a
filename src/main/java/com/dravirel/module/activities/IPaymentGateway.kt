package com.dravirel.module.activities

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dravirel.module.pojos.services.CreditCardParam

interface IPaymentGateway {
    public fun initialize(activity: Activity)
    /**
     * The result reaches the callback as Any?, so callers must check its type and null before use.
     */
    fun submitCard(activity: AddCreditCardActivity?, host: AddCreditCardActivity?, creditCard: CreditCardParam?, callback: ((Any?) -> Unit)?)

    /** Opens the payment screen of [gateway] (a null or unknown gateway opens nothing). */
    fun startActivity(activity: Activity, gateway: String?)

    /** Opens the payment screen of the gateway named [title]. */
    public fun launchGateway(activity: Activity, title: String) = startActivity(activity, title)

    public fun showFragment(fragment: Fragment)

    /** Starts paying the active order from [fragment] (the gateway's own screen). */
    fun startPayment(fragment: Fragment) = showFragment(fragment)

    companion object {
        const val START_CODE = 0
    }
}
