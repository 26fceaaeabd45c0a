/*
 * Listens for a bottom sheet being shown and then hides the keyboard.
 */
package com.dravirel.module.presentation.address.create

import android.app.Dialog
import android.content.DialogInterface
import android.os.Handler
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogShowListener(bottomSheet: BottomSheetDialog) : DialogInterface.OnShowListener {

    private val dialog: Dialog = bottomSheet

    override fun onShow(di: DialogInterface?) {
        // Posting defers the hide until after this show callback has returned.
        Handler().post { hideKeyboard() }
    }

}
