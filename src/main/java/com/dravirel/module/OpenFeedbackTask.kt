/*
 * Runnable that hides the main activity's address popup before opening the feedback screen for the
 * given feedback data.
 */
package com.dravirel.module

import com.dravirel.module.pojos.FeedbackDto

internal class OpenFeedbackTask(private val activity: MainActivity, private val feedbackDto: FeedbackDto) : Runnable {
    override fun run() {
        activity.viewRouter.apply {
            hideAddressPopup()
            openFeedback(activity, feedbackDto)
        }
    }
}
