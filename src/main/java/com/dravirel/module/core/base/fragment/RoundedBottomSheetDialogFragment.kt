package com.dravirel.module.core.base.fragment

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dravirel.module.ui.model.ServicesModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnelio.R

/**
 * Bottom sheet whose panel has rounded top corners (rounded_corners_white_10_top) over the
 * app's bottom-sheet theme.
 */
abstract class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.MaterialBottomSheetDialogTheme

    /**
     * True for a sheet that its opener hands items and callbacks in its constructor: rebuilt by
     * the system (rotation, process restore) it has lost them, so it closes.
     */
    protected open val closesWhenRebuilt = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && closesWhenRebuilt) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val sheet = (it as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            sheet?.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rounded_corners_white_10_top)
        }
        return dialog
    }

    /** The app-wide state the sheets read. */
    fun servicesModel(): ServicesModel = ServicesModel.instance()

    /** The same app-wide state, under the name the address sheets use. */
    fun appConfig(): ServicesModel = ServicesModel.instance()

    /** The app-wide state, for sheets that read it as a property. */
    val model: ServicesModel get() = ServicesModel.instance()

    /** The app-wide state holding the market configuration. */
    fun configHolder(): ServicesModel = ServicesModel.instance()

    /** Shows a failure the way the host activity does. */
    fun showError(uiComponent: app.dialog.DialogState, type: com.dravirel.module.core.domain.ErrorType) {
        (activity as? com.dravirel.module.core.base.activity.MyAppCompatActivity)?.onError(uiComponent, type)
    }
}
