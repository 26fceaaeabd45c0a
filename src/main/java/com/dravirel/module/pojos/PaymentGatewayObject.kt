/*
 * Represents a payment gateway as a list item whose label, icon and clone all come from
 * paymentGatewayDisplayText, which must be set before the label is read.
 */
package com.dravirel.module.pojos

import com.dravirel.module.ui.model.ListItem
import com.talnelio.R

import java.io.Serializable
import java.util.Locale

class PaymentGatewayObject : ListItem(), Serializable, Cloneable {

    var paymentGatewayDisplayText: String? = null
    override fun getItemLabel(): String {
        // Throws NullPointerException if the display text was never assigned.
        return paymentGatewayDisplayText!!
    }

    override fun getItemIcon(): Int {
        // The match ignores case, so "PayPal Express" becomes "PAYPAL EXPRESS" and gets the PayPal
        // icon; every other label gets the credit card icon.
        return if (itemLabel.uppercase(Locale.getDefault()).contains("PAYPAL")) R.drawable.paypal else R.drawable.creditcard
    }

    override fun getIdentifier(): String? {
        return null
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone gives a shallow copy, so the clone shares field references with the
        // original.
        return super.clone()
    }
}
