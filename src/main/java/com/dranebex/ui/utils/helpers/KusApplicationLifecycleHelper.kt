/*
 * Counts the KusMainActivity instances that are started but not yet stopped, and sends presence
 * only on transitions. ONLINE is sent when the count goes from 0 to 1, and OFFLINE when it drops
 * back to 0. Other activities are ignored.
 */
package com.dranebex.ui.utils.helpers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.pubnub.KusPresenceEvent
import com.dranebex.ui.activities.KusMainActivity

/**
 * Tracks whether the support screen is visible, and reports the customer online while it is.
 */
class KusApplicationLifecycleHelper : Application.ActivityLifecycleCallbacks {
    @Volatile
    private var visibleCount = 0

    fun isKusMainActivityVisible(): Boolean = visibleCount > 0

    private fun sendPresence(event: KusPresenceEvent) {
        try {
            DranebexCore.getInstance().kusChatProvider().sendPresenceActivity(event)
        } catch (e: Exception) {
            // Not initialised: nothing to report.
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is KusMainActivity) {
            // With two started instances the count is 2, so stopping one of them sends nothing.
            visibleCount++
            if (visibleCount == 1) sendPresence(KusPresenceEvent.ONLINE)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is KusMainActivity) {
            // Clamped at zero, so a stop without a matching start, such as one seen after
            // registering late, cannot make the count negative.
            visibleCount = (visibleCount - 1).coerceAtLeast(0)
            if (visibleCount == 0) sendPresence(KusPresenceEvent.OFFLINE)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
