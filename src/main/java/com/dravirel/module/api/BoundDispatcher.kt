package com.dravirel.module.api

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import cache.CacheEntry
import com.android.volley.Response
import com.android.volley.VolleyError
import com.talnelio.R
import com.dravirel.module.domain.model.response.ProfileResponse
import com.dravirel.module.presentation.profile.AccountInfoSheet
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.internal.o0_2
import com.google.firebase.inappmessaging.internal.p0_2
import com.google.firebase.inappmessaging.internal.q0_2
import com.google.firebase.inappmessaging.internal.u
import com.google.firebase.inappmessaging.model.i_2
import com.google.firebase.inappmessaging.model.n
import functional.Condition
import functional.Mapper
import functional.Operation
import logging.AppLogger
import provision.DeferredValue
import provision.ValueProvider
import reactive.ValueSource

/** Callback holder bound to two captured values; each callback casts them to its own types. */
class BoundDispatcher(@JvmField val first: Any, @JvmField val second: Any) :
    Response.Listener<Any?>,
    FirebaseInAppMessagingDisplay,
    Mapper<Any?, Any?>,
    Response.ErrorListener,
    Condition<Any?>,
    DeferredValue.Handler<Any?>,
    Operation {

    /**
     * Each override casts the pair to the types it expects. An instance built for one interface
     * throws ClassCastException if it is called through another.
     */
    override fun apply(any: Any?): Any? {
        val client = first as q0_2
        val model = second as n
        val counter = any as p0_2
        return counter.y(model.b(), client.b())
    }

    /** Passes the provider to both bound handlers, in order. */
    override fun handle(provider: ValueProvider<Any?>) {
        (first as DeferredValue.Handler<Any?>).handle(provider)
        (second as DeferredValue.Handler<Any?>).handle(provider)
    }

    override fun onErrorResponse(volleyError: VolleyError) {
        val context = first as Context
        val sheet = second as AccountInfoSheet
        // The error is logged first, then a long toast is shown. The sheet supplies only the
        // string.
        AppLogger.error(volleyError.toString(), volleyError.javaClass)
        Toast.makeText(context, sheet.getString(R.string.failed_update_birthday), Toast.LENGTH_LONG).show()
    }

    override fun run() {
        val storage = first as u
        // Replaces the previous value of b with a source wrapping the bound entry.
        storage.b = ValueSource.of(second as CacheEntry)
    }

    override fun test(any: Any?): Boolean {
        val client = first as q0_2
        val model = second as n
        val entry = any as o0_2
        // Example: now 10000 and A() 4000 give 6000. With c() 5000 the result is true whatever B()
        // is. An elapsed value equal to c() alone gives false.
        val elapsed = client.b.now() - entry.A()
        return elapsed > model.c() || entry.B() < model.a()
    }

    override fun displayMessage(
        iamMethod: i_2,
        callback: FirebaseInAppMessagingDisplayCallbacks
    ) {
        // The display object and the activity are passed to i before the message and callback.
        com.google.firebase.inappmessaging.display.a_2.i(
            first as com.google.firebase.inappmessaging.display.a_2,
            second as Activity,
            iamMethod,
            callback
        )
    }

    override fun onResponse(any: Any?) {
        // The bound fragment and callback are passed along with the profile response.
        Api.onGetProfileResponse(
            (first as FragmentActivity),
            (second as () -> Unit),
            any as ProfileResponse
        )
    }
}
