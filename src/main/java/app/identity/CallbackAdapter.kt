/*
 * Adapts one object to several callback interfaces, each override casting the two constructor
 * values to the types it expects, so an instance works only for the interface whose types it was
 * built with. ensureInitialized starts SessionIds once when both feature flags allow it, reporting
 * failures to ErrorGuard instead of throwing.
 */
package app.identity

import cache.CacheEntry
import com.google.android.datatransport.runtime.m_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.inappmessaging.EventType
import com.google.firebase.inappmessaging.internal.g0_2
import com.google.firebase.inappmessaging.internal.o0_2
import com.google.firebase.inappmessaging.internal.p0_2
import com.google.firebase.inappmessaging.internal.u
import com.google.firebase.inappmessaging.model.i_2
import com.google.firebase.inappmessaging.model.n
import guard.ErrorGuard
import reactive.Step
import reactive.Transform
import sdk.SdkCore
import sdk.UserSettings
import settings.AppSettings
import sink.ByteSink
import streams.Holder
import sync.Guard
import tasks2.StartupTask

class CallbackAdapter(val first:Any?,val second:Any?) : EventStore.Listener,
    Guard.Block, Step, OnSuccessListener<Any?>, Transform {
    override fun run() {
        val client = first as u
        val entry = second as CacheEntry?
        client.b = Holder.of(entry)
    }

    override fun execute(): Any? {
        val jobHandler = first as h_2
        val context = second as m_2
        return jobHandler.c.e1(context)
    }

    override fun onSuccess(o: Any?) {
        val client = first as g0_2
        val message = second as i_2
        val id = o as String?
        val type = EventType.CLICK_EVENT_TYPE
        // Builds an event from the message and id and tags it as a click; the bytes from k().g()
        // are then written through the client's field a cast to ByteSink.
        val event = client.a(message, id)
        event.s(type)
        val bytes = event.k().g()
        (client.a as ByteSink).write(bytes)
    }

    override fun apply(t: Any?): Any {
        val limits = first as p0_2
        val limit = second as n
        val data = t as o0_2
        // Copies the counter data, calls o() on the copy and sets it to the old B() value plus one
        // (4 becomes 5), then passes the result with limit.b() to o() on a copy of limits.
        val counterBuilder = o0_2.D(data)
        counterBuilder.o()
        counterBuilder.q(data.B() + 1L)
        val counter = counterBuilder.k()
        val newBuilder = p0_2.z(limits)
        newBuilder.o(limit.b(), counter)
        return newBuilder.k() as p0_2
    }

    override fun ensureInitialized() {
        val campaignPayload = first as AppSettings?
        val app_key = second as String
        // The early check and the outer catch both use the SessionIds class, so once ErrorGuard
        // disables it this method returns at once.
        if (ErrorGuard.isDisabled(SessionIds::class.java)) {
            return
        }
        try {
            var isEnabledAtAppSettings = false
            val isInAppMessagingEnabled = campaignPayload != null && campaignPayload.featureEnabled
            if (!ErrorGuard.isDisabled(UserSettings::class.java)) {
                try {
                    UserSettings.ensureLoaded()
                    isEnabledAtAppSettings = UserSettings.featureSetting.isEnabled()
                } catch (th: Throwable) {
                    ErrorGuard.handle(th, UserSettings::class.java)
                }
            }
            // Startup needs both flags; null settings or a failing UserSettings load leaves the
            // matching flag false.
            if (isInAppMessagingEnabled && isEnabledAtAppSettings) {
                val sessionIds = SessionIds
                if (!ErrorGuard.isDisabled(sessionIds)) {
                    try {
                        // Checking and setting initialized inside the lock lets only the first
                        // caller submit the StartupTask; later callers see true and skip it.
                        synchronized(SessionIds) {
                            if (!SessionIds.initialized) {
                                SessionIds.initialized = true
                                SdkCore.getExecutor().execute(StartupTask(app_key, 4))
                            }
                        }
                    } catch (th: Throwable) {
                        ErrorGuard.handle(th, sessionIds)
                    }
                }
            }
        } catch (th: Throwable) {
            ErrorGuard.handle(th, SessionIds::class.java)
        }
    }
}
