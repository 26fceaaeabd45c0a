/*
 * Runnable that starts the onboarding activity from the given main activity's context.
 */
package com.dravirel.module

import android.content.Intent
import com.dravirel.module.activities.OnBoardingActivity

class OpenOnBoardingTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.startActivity(Intent(activity.context, OnBoardingActivity::class.java))
    }
}
