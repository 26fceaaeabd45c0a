/*
 * Expands a bottom sheet dialog fully as soon as it is shown. It finds the dialog's
 * design_bottom_sheet frame and sets that frame's BottomSheetBehavior to the expanded state.
 */
package com.dravirel.module.presentation.feedback

import android.content.DialogInterface
import android.widget.FrameLayout
import com.talnelio.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener: DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The cast throws ClassCastException if this listener is set on anything other than a
        // BottomSheetDialog.
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
