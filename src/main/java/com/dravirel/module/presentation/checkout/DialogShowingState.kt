package com.dravirel.module.presentation.checkout

import android.view.View

/**
 * Whether a dialog (a sheet or popup in its own window) is open over this view: the view's window
 * then no longer has the focus.
 */
internal val View.isDialogShowing: Boolean
    get() = isAttachedToWindow && !hasWindowFocus()
