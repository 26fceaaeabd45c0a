/*
 * Builds a POST JSON request to the app base URL plus "v1/app/<methodName>/" and sends an empty
 * JSON object when no body is given. getHeaders adds a bearer token and the locale language to
 * every send. post() enqueues the request through RestClient using the constructor's context, so
 * that context must be non-null by then.
 */
package com.dravirel.module.api

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.UserKeys
import org.json.JSONObject
import preferences.PreferenceUtils
import java.util.HashMap
import java.util.concurrent.TimeUnit

class DravirelRequest : JsonObjectRequest {
    private var context: Context? = null

    constructor(
        context: Context?, methodName: String,
        jsonObject: JSONObject?, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
    ) : super(
        Request.Method.POST,
        AppUtils.baseUrl + "v1/app/" + methodName + "/",
        jsonObject ?: JSONObject(),
        listener,
        errorListener
    ) {
        this.context = context
        // Timeout is 60 minutes (3,600,000 ms) with zero retries, so the 2500 backoff multiplier
        // never takes effect.
        setRetryPolicy(
            com.android.volley.DefaultRetryPolicy(
                TimeUnit.MINUTES.toMillis(60).toInt(),
                0,
                2500.0f
            )
        )
    }

    /**
     * Resolved on the first getHeaders call and reused for later calls; AppUtils.authToken wins,
     * and the stored JWT preference is read only when that token is null or empty.
     */
    private lateinit var token: String
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        if (!::token.isInitialized) {
            token = AppUtils.authToken ?: ""
            if (token.isEmpty()) token =
                PreferenceUtils.instance.getString(UserKeys.JWT_TOKEN.key)
        }
        headers["Authorization"] = "Bearer $token"
        // Only the language code of the default locale is sent, for example "en" rather than
        // "en_US".
        val locale = ServicesModel.instance().defaultLocale.language
        headers["locale"] = locale
        return headers
    }

    override fun getBodyContentType(): String {
        return "application/json"
    }

    fun post() {
        // A request built with a null context throws NullPointerException here.
        RestClient.getInstance(context!!).addToRequestQueue(this)
    }


}
