package com.dravirel.module.utils.validator

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.pojos.VerifiedUser
import com.dravirel.module.ui.model.ViewRouter
import com.talnelio.R

/** Dialogs that tell the user what must be checked before going on. */
object ValidatorHelper {

    /**
     * The backend asks for a verified mobile number (error 2011): shows its [title] and
     * [description]; confirming starts the phone verification.
     */
    @JvmStatic
    fun showMobileVerificationDialog(
        activity: FragmentActivity,
        verifiedUser: VerifiedUser?,
        title: String,
        description: String
    ) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(R.string.verify_phone) { dialog, _ ->
                dialog.dismiss()
                ViewRouter.getInstance().verifyPhone(activity)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The backend refused to price the basket until something is checked (error 3011): shows its
     * [title] and [description]; a user that is not verified ([verifiedUser]) can start the
     * phone verification from the dialog.
     */
    @JvmStatic
    fun showValidationDialog(
        activity: FragmentActivity,
        verifiedUser: VerifiedUser?,
        title: String,
        description: String
    ) {
        if (activity.isFinishing) return
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(description)
        if (verifiedUser?.verified == false) {
            builder.setPositiveButton(R.string.verify_phone) { dialog, _ ->
                dialog.dismiss()
                ViewRouter.getInstance().verifyPhone(activity)
            }.setNegativeButton(R.string.cancel, null)
        } else {
            builder.setPositiveButton(R.string.label_ok, null)
        }
        builder.show()
    }
}
