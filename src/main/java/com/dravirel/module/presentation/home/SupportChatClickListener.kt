package com.dravirel.module.presentation.home

import android.view.View
import com.dranebex.ui.Dranebex

/**
 * Opens the Dranebex support chat; the clicked view is not used.
 */
class SupportChatClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        Dranebex.getInstance().open()
    }
}
