package com.dravirel.module.api

import com.dravirel.module.components.OrderVoiceAndImageDialog
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment

/** Runnable whose [kind] selects the action run on [target]. */
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        // Kinds 0 to 3 are fixed actions; any other value does nothing.
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            1 -> (target as OrderVoiceAndImageDialog).advanceRecordingProgress()
            2 -> (target as HomeFragment).populateHomePage()
            3 -> {
                val dialog = (target as OrderDetailsFragment).qrDialog
                // A null dialog is skipped.
                dialog?.dismiss()
            }
        }
    }
}
