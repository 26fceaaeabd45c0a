package com.dravirel.module.api

import android.content.Context

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

internal class RestClient(context: Context) {
    private var mRequestQueue: RequestQueue?
    val imageLoader: com.android.volley.toolbox.ImageLoader

    init {
        // Must be set before requestQueue is read below, because its getter builds the queue from
        // mCtx.
        mCtx = context
        mRequestQueue = requestQueue
        imageLoader = com.android.volley.toolbox.ImageLoader(requestQueue, BitmapCache())
    }

    val requestQueue: RequestQueue?
        get() {
            if (mRequestQueue == null) {
                // The application context keeps the queue from holding a short-lived Activity.
                mRequestQueue = Volley.newRequestQueue(mCtx.applicationContext)
            }
            return mRequestQueue
        }

    companion object {
        private lateinit var mInstance: RestClient
        private lateinit var mCtx: Context
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): RestClient {
            // Only the first caller's context is kept. Later calls return the same instance.
            if (!::mInstance.isInitialized) {
                mInstance = RestClient(context)
            }
            return mInstance
        }
    }

    fun <T> addToRequestQueue(request: Request<T>?) {
        requestQueue!!.add(request)
    }
}
