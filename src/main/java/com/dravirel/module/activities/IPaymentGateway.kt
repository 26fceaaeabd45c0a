package com.dravirel.module.activities

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dravirel.module.pojos.services.CreditCardParam

interface IPaymentGateway {
    public fun initialize(activity: Activity)
    /**
     * The result reaches the callback as Any?, so callers must check its type and null before use.
     */
    fun submitCard(activity: AddCreditCardActivity, host: AddCreditCardActivity, creditCard: CreditCardParam, callback: (Any?) -> Unit)

    public fun launchGateway(activity: Activity, title: String)

    public fun showFragment(fragment: Fragment)

    companion object {
        const val START_CODE = 0
    }
}
