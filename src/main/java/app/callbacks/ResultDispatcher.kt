package app.callbacks

import android.util.Log
import android.widget.Toast
import com.android.volley.Response
import com.android.volley.VolleyError
import com.dravirel.module.api.Api
import com.dravirel.module.pojos.UploadDocumentResponse
import com.dravirel.module.pojos.services.AppInviteResultBean
import com.dravirel.module.presentation.profile.AccountInfoSheet
import com.dravirel.module.utils.ServicesLoader
import com.talnelio.R
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.s0_2
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import events.EventHandler
import functions.Mapper
import functions.RunAction
import inject.LateValue
import inject.ValueSource
import lambdas.Callback1
import logging.Logger
import sync.Guard
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/** Shared callback implementation for several listener types; [kind] selects the response branch. */
class ResultDispatcher(
    val target: Any,
    val kind:   Int,
) : Response.Listener<Any?>, Response.ErrorListener,
    Guard.Section<Any?>,
    LateValue.Handler<Any?>,
    Continuation<Any?, Any?>,
    Mapper<Any?, Any?>,
    RunAction {

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(response: Any?) {
        // kind 1 needs target to be a Callback1 and response an UploadDocumentResponse. Any other
        // kind needs a ServicesLoader, and a null listener drops the response. A mismatched
        // pairing throws ClassCastException.
        when (kind) {
            1    -> Api.onUploadDocumentResponse(target as Callback1<UploadDocumentResponse>, response as UploadDocumentResponse)
            else -> (target as ServicesLoader).listener?.onResult(response as AppInviteResultBean)
        }
    }

    override fun onErrorResponse(error:        VolleyError) {
        // The error path ignores kind, so target must be an AccountInfoSheet whatever kind this
        // instance was built with.
        val sheet = target as AccountInfoSheet
        Logger.instance.logError(error.toString(), error.javaClass)
        Toast.makeText(sheet.context, sheet.getString(R.string.failed_update_gender), Toast.LENGTH_LONG).show()
    }

    @Suppress("UNCHECKED_CAST")
    override fun handle(provider:      ValueSource<Any?>) {
        val proxy = target as com.google.firebase.crashlytics.a_2
        Log.isLoggable("FirebaseCrashlytics", 3)
        val connector = provider.get() as com.google.firebase.analytics.connector.a_2
        val eventLogger = com.google.firebase.crashlytics.internal.analytics.e_2(connector)
        val listener = com.google.firebase.crashlytics.b_2()
        // Register under the current origin first, then fall back to the legacy one
        var handle = connector.g("clx", listener)
        // "crash" is tried only when "clx" returns null, and success there logs the upgrade
        // warning.
        if (handle == null) {
            Log.isLoggable("FirebaseCrashlytics", 3)
            handle = connector.g("crash", listener)
            if (handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (handle != null) {
            Log.isLoggable("FirebaseCrashlytics", 3)
            val eventReceiver = com.google.firebase.crashlytics.internal.analytics.d_2()
            val timedLogger = com.google.firebase.crashlytics.internal.analytics.c(eventLogger, TimeUnit.MILLISECONDS)
            // Draining proxy.d and setting proxy.c and proxy.b happen under one lock on proxy.
            // Other code that locks proxy sees either the queued state or the registered one,
            // never a mix.
            synchronized(proxy) {
                // Hand handlers queued before registration over to the receiver
                for (pending in proxy.d as ArrayList<EventHandler>) {
                    eventReceiver.c(pending)
                }
                // The listener is wired only after every pending handler has been copied into the
                // receiver.
                listener.b(eventReceiver)
                listener.c(timedLogger)
                proxy.c = eventReceiver
                proxy.b = timedLogger
            }
        } else {
            // Both origins returned null. The proxy fields are left unchanged.
            Log.w(
                "FirebaseCrashlytics",
                "Could not register Firebase Analytics listener; a listener is already registered.",
                null
            )
        }
    }

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun then(task:              Task<Any?>): Any? {
        val source = target as com.google.android.gms.tasks.i_2<Any?>
        val executor: ExecutorService = s0_2.a
        if (task.isSuccessful) {
            source.d(task.result)
        } else {
            // If m() is null, requireNonNull throws NullPointerException out of then and source.c
            // is never called.
            val exception = task.exception
            Objects.requireNonNull(exception)
            source.c(exception)
        }
        // Always null. The only effect is forwarding the outcome to source.
        return null
    }

    override fun apply(input:             Any?): Any? {
        val content = target as CampaignProto.ThickContent
        // Throws for a null or non-Boolean input. The Boolean itself is ignored and content is
        // returned unchanged.
        input as Boolean
        return content
    }

    override fun execute(): Any? {
        val jobScheduler = target as com.google.android.datatransport.runtime.scheduling.jobscheduling.j_2
        // Every context from b.R() is passed to c.a with 1, and null is returned regardless.
        for (context in jobScheduler.b.R()) {
            jobScheduler.c.a(context, 1)
        }
        return null
    }

    override fun run() {
        com.google.firebase.inappmessaging.internal.n.c(target as com.google.firebase.inappmessaging.internal.n)
    }
}
