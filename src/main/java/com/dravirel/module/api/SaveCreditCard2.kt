/*
 * Handles a card-saving error: a non-blank description is shown in an alert dialog titled as a
 * failed transaction, and otherwise the optional callback runs.
 */
package com.dravirel.module.api

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.pojos.response.ErrorResource
import com.talnelio.R

class SaveCreditCard2(
    private val context: Activity,
    private val onResult: (() -> Unit)?,
) : Rest.GenericResponse {
    override fun onError(resource: ErrorResource?) {
        if (!resource?.description.isNullOrBlank()) {
            // The cast throws ClassCastException if the activity is not a FragmentActivity.
            AlertDialogBuilder((context as FragmentActivity), 4).apply {
                setTitleText(context.getString(R.string.transaction_Failed))
                setContentText(resource?.description)
                show()
            }
        } else {
            onResult?.invoke()
        }
    }
}
