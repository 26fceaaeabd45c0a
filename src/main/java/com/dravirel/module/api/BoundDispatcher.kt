/*
 * Adapts Volley's success and error listeners to two captured values whose types depend on which
 * callback fires. On error they must be a Context and an AccountInfoSheet. On success they must be
 * a FragmentActivity and a no-argument function.
 */
package com.dravirel.module.api

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.android.volley.Response
import com.android.volley.VolleyError
import com.talnelio.R
import com.dravirel.module.domain.model.response.ProfileResponse
import com.dravirel.module.presentation.profile.AccountInfoSheet
import logging.AppLogger

/** Callback holder bound to two captured values; each callback casts them to its own types. */
class BoundDispatcher(@JvmField val first: Any, @JvmField val second: Any) :
    Response.Listener<Any?>,
    Response.ErrorListener {

    /**
     * Logs the error, then shows the sheet's failed-birthday-update text as a long toast.
     */
    override fun onErrorResponse(volleyError: VolleyError) {
        val context = first as Context
        val sheet = second as AccountInfoSheet
        AppLogger.error(volleyError.toString(), volleyError.javaClass)
        Toast.makeText(context, sheet.getString(R.string.failed_update_birthday), Toast.LENGTH_LONG).show()
    }

    override fun onResponse(any: Any?) {
        Api.onGetProfileResponse(
            (first as FragmentActivity),
            (second as () -> Unit),
            any as ProfileResponse
        )
    }
}
