package com.dravirel.module.libs.alertdialog

/** Marker the screen component implements for the dialogs of this package (Hilt's entry-point form). */
interface AlertDialogInjector
