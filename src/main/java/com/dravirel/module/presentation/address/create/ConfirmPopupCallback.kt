/*
 * Adapts the fragment's pin-location action into a dialog button callback; the builder argument is
 * ignored.
 */
package com.dravirel.module.presentation.address.create

import com.dravirel.module.libs.alertdialog.AlertDialogBuilder

class ConfirmPopupCallback(private val fragment: CreateDravirelFragment) :
    (AlertDialogBuilder) -> Unit {
    override fun invoke(alertDialogBuilder: AlertDialogBuilder) {
        fragment.pinLocation()
    }
}
