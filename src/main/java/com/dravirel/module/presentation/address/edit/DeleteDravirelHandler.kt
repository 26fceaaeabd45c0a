/*
 * Dialog callback that confirms a delete: it dismisses the constructor-supplied dialog and sends a
 * DeleteAddressAction built from the application string and the current address code.
 */
package com.dravirel.module.presentation.address.edit

import com.talnelio.R
import com.dravirel.module.domain.model.request.AddressDeleteParam
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder

class DeleteDravirelHandler(
    private val dialog: AlertDialogBuilder,
    private val fragment: EditDravirelFragment
) : (AlertDialogBuilder) -> Unit {
    override fun invoke(alertDialog: AlertDialogBuilder)  {
        dialog.dismiss()
        // The delete button stays disabled until the view model emits Dismissed, which
        // EditAddressStateHandler answers by enabling it again.
        fragment.binding.deleteDravirelButton.isEnabled = false
        fragment.getViewModel().handleAction(
            action = EditAddressAction.DeleteAddressAction(
                addressDeleteParam = AddressDeleteParam(
                    applicationName = fragment.getString(R.string.application),
                    addressCode = fragment.viewModelState.addressObject!!.code!!
                )
            )
        )
    }
}
