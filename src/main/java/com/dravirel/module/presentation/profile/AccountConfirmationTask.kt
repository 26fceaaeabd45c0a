/*
 * Runs when account confirmation finishes: it logs the analytics event, calls checkCredibility
 * with true, then pops the back stack of the sheet's controller if there is one.
 */
package com.dravirel.module.presentation.profile

import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.ui.model.EventManager

internal class AccountConfirmationTask(val sheet: UserDetailsSheet) :
    Runnable {
    override fun run() {
        Segment.accountConfirmationComplete()
        EventManager.getInstance().checkCredibility(true)
        val controller = sheet.controller
        controller?.popBackStack()
    }
}
