package com.dravirel.module.libs.alertdialog

// The screens name the same dialogs by several names; each name here is one of the dialogs in
// this package, with the same constructor and members.

/** The (activity, type) alert of [AlertDialogBuilder], as the checkout screen names it. */
typealias AlertDialogBuilder2 = AlertDialogBuilder

/** The home screen's alert with a message and a link line: an [AlertDialogBuilder]. */
typealias AlertMessageDialog = AlertDialogBuilder

/** The confirm / cancel alert: an [AlertDialogBuilder]. */
typealias ConfirmDialog = AlertDialogBuilder

/** A list to pick one item from: a [SelectionDialog]. */
typealias ListPopupDialog<T> = SelectionDialog<T>

/** The order screen's cancel-with-a-reason popup: a [CancelOrderPopup]. */
typealias MaterialAlertDialog = CancelOrderPopup

/** The cancel popup's confirm click, which hands over the typed reason: a [CancelClickListener]. */
typealias PositiveClickListener = CancelClickListener
