package com.dravirel.module.presentation.feedback

import com.dravirel.module.utils.AppUtils
import com.talnelio.R

/**
 * Runs on the UI thread once the feedback was sent ([FeedbackUiState.DoneState]): thanks the user,
 * while the sheet is still attached.
 */
class CreateDravirelState(private val sheet: FeedbackSheet) : Runnable {
    override fun run() {
        if (!sheet.isAdded) return
        AppUtils.showToast(sheet.getString(R.string.thank_you_for_feedback))
    }
}
