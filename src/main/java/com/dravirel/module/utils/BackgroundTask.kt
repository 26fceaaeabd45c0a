package com.dravirel.module.utils

import android.app.ActivityManager
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.internal.FetchedAppSettingsManager
import diagnostics.ProcessErrorChecker
import events.EventQueue
import guard.ErrorGuard
import sdk.SdkContext
import startup.DeferredInitializer

/**
 * type selects the job. 0 closes the alert dialog and needs it non-null. 1 caches settings for the
 * queued app ids. 2 runs deferred initialization. Any other value checks process errors.
 */
class BackgroundTask(val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                AppUtils.alertDialog!!.close()
            }
            1 -> {
                val applicationIds = HashSet<String>()
                // The queue is not read while ErrorGuard marks it crashing. A failed read is
                // reported there.
                val appIdPairs: Set<AccessTokenAppIdPair>? = if (!ErrorGuard.isCrashing(EventQueue::class.java)) {
                    try {
                        EventQueue.eventCollection.keySet()
                    } catch (e: Throwable) {
                        ErrorGuard.handleThrowable(e, EventQueue::class.java)
                        null
                    }
                } else {
                    null
                }
                for (accessTokenAppId in appIdPairs!!) {
                    applicationIds.add(accessTokenAppId.b())
                }

                // Once we've found all unique application ids, get their settings and
                // cache them for background use, should they be needed later.
                for (applicationId in applicationIds) {
                    FetchedAppSettingsManager.f(applicationId, true)
                }
            }
            2 -> {
                if (!ErrorGuard.isCrashing(DeferredInitializer::class.java)) {
                    try {
                        val initialized = DeferredInitializer.initialized
                        // runs the initialization only once
                        if (!initialized.get()) {
                            // The flag is set before initialize(), so a run that throws is not
                            // repeated.
                            initialized.set(true)
                            DeferredInitializer.initialize()
                        }
                    } catch (e: Throwable) {
                        ErrorGuard.handleThrowable(e, DeferredInitializer::class.java)
                    }
                }
            }
            else -> {
                if (!ErrorGuard.isCrashing(ProcessErrorChecker::class.java)) {
                    try {
                        ProcessErrorChecker.check(SdkContext.getApplicationContext().getSystemService("activity") as ActivityManager)
                    } catch (e: Exception) {
                        // exceptions are ignored, other throwables are reported
                    } catch (e: Throwable) {
                        ErrorGuard.handleThrowable(e, ProcessErrorChecker::class.java)
                    }
                }
            }
        }
    }
}
