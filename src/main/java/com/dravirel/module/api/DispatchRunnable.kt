package com.dravirel.module.api

import com.dravirel.module.components.OrderVoiceAndImageDialog
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.google.firebase.inappmessaging.internal.p_2

/** Runnable whose [kind] selects the action run on [target]. */
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        // Kinds 0 to 3 are fixed actions; any other value takes the last branch.
        when (kind) {
            0 -> Api.onProfileSaved(target as () -> Unit)
            1 -> OrderVoiceAndImageDialog.advanceRecordingProgress(target as OrderVoiceAndImageDialog)
            2 -> (target as HomeFragment).populateHomePage()
            3 -> {
                val dialog = (target as OrderDetailsFragment).qrDialog
                // A null dialog is skipped.
                dialog?.dismiss()
            }
            else -> with(target as p_2) {
                // Equivalent to b && !c. With b true and c true, b becomes false; otherwise b is
                // unchanged.
                b = (!b || !c) && b
            }
        }
    }
}
