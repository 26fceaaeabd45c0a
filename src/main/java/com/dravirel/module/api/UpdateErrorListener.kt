package com.dravirel.module.api

import android.content.Context
import android.widget.Toast
import com.android.volley.Response
import com.android.volley.VolleyError
import timber.log.Timber

/**
 * Volley error listener of the profile update requests: logs the failure and tells the user,
 * with the server's message when the body carries one.
 */
class UpdateErrorListener(private val context: Context, private val owner: Any?) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        Timber.tag("UpdateError").w(error, "update failed for %s", owner?.javaClass?.simpleName)
        val body = error?.networkResponse?.data?.let { String(it, Charsets.UTF_8) }
        val message = body?.let { messageOf(it) } ?: error?.message ?: return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private fun messageOf(body: String): String? = try {
        val json = org.json.JSONObject(body)
        json.optString("description").ifBlank { json.optString("message") }.ifBlank { null }
    } catch (e: org.json.JSONException) {
        null
    }
}
