/*
 * Models a selectable payment choice shown as a list item, keyed by a payment method code such as
 * CREDIT, CASH, POS or ADDNEW. That code picks the icon and drives isCash and isOnline. For CREDIT
 * it also reformats the label with toCreditCardLabel, using whatever context setContext last
 * stored.
 */
package com.dravirel.module.pojos

import android.content.Context

import com.dravirel.module.pojos.services.CreditCardParam
import com.dravirel.module.ui.model.ListItem
import com.talnelio.R

class PaymentOption : ListItem {
    var name: String
    var paymentMethod: String?
    var creditCardParam: CreditCardParam? = null
    private var context: Context? = null
    var inAppGatewayDisplayMessage: String? = null
    var gatewayName: String? = null
    var uid: String? = null
    var requiresBillingAddress: Boolean? = null
    var isExpress: Boolean? = null
    var isSelected = false

    constructor(paymentMethod: String?, label: String) {
        this.name = label
        this.paymentMethod = paymentMethod
    }

    constructor(paymentMethod: String?, label: String, creditCardParam: CreditCardParam?) {
        this.name = label
        this.paymentMethod = paymentMethod
        this.creditCardParam = creditCardParam
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    val name1: String
        get() {
            if (paymentMethod != null && paymentMethod == "CREDIT") {
                // Shortens the label before formatting, e.g. "MASTERCARD ****1234" becomes "MC
                // **1234". The check against "CREDIT" is case-sensitive, unlike isOnline.
                return name.replace("MASTERCARD", "MC").replace("****", "**").toCreditCardLabel(context)
            }
            return name
        }

    fun setCreditCardParam1(creditCardParam: CreditCardParam?) {
        this.creditCardParam = creditCardParam
    }

    override fun getItemLabel(): String {
        return name1
    }

    override fun getItemIcon(): Int {
        // A null or unrecognised code falls back to the credit card icon, same as CREDIT.
        return when (paymentMethod) {
            "CREDIT" -> R.drawable.creditcard
            "CASH" -> R.drawable.cash
            "POS" -> R.drawable.pos
            "ADDNEW" -> R.drawable.ic_add_new_payment
            else -> R.drawable.creditcard
        }
    }

    override fun getItemDescription(): String? {
        return null
    }

    override fun getIdentifier(): String? {
        // uid is only set after construction, so this may be null.
        return uid
    }

    val isCash: Boolean
        get() = paymentMethod.equals("Cash", ignoreCase = true)

    val isOnline: Boolean
        get() = paymentMethod.equals("CREDIT", ignoreCase = true)
}
