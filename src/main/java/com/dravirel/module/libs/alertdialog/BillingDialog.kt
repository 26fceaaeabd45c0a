package com.dravirel.module.libs.alertdialog

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R

/**
 * Asks for the company name and VAT number that invoices carry (billing_popup). Both fields start
 * with the stored values; confirm sends them to the backend (BillingInfoSubmitListener), and on
 * success they are kept in [billingInfo] and [onConfirm] runs. Cancel only closes the dialog.
 */
class BillingDialog(
    context: FragmentActivity,
    private val onConfirm: (() -> Unit)?
) : AlertDialog2<BillingDialog>(context) {

    /** Told when the billing details have been saved. */
    interface IBillingState {
        fun onSuccessChange(isSuccess: Boolean?)
    }

    constructor(context: FragmentActivity, state: IBillingState) :
        this(context, { state.onSuccessChange(true) })

    /** Where the saved name and VAT number are kept. */
    val billingInfo: ServicesModel = ServicesModel.instance()

    val nameInput: EditText = findViewById(R.id.nameInput)
    val vatInput: EditText = findViewById(R.id.vatInput)

    override val layoutId: Int
        get() = R.layout.billing_popup

    init {
        nameInput.setText(billingInfo.billingName)
        vatInput.setText(billingInfo.billingVat)
        findViewById<View>(R.id.cancelButton).setOnClickListener { dismiss() }
        findViewById<View>(R.id.confirmButton)
            .setOnClickListener(BillingInfoSubmitListener(this, context, onConfirm))
    }

    fun showDialog(): Dialog = show()
}
