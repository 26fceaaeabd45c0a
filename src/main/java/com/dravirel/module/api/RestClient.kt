package com.dravirel.module.api

import android.content.Context

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack

internal class RestClient(context: Context) {
    private var mRequestQueue: RequestQueue?
    val imageLoader: com.android.volley.toolbox.ImageLoader

    init {
        // Must be set before requestQueue is read below, because its getter builds the queue from
        // mCtx.
        mCtx = context.applicationContext
        mRequestQueue = requestQueue
        imageLoader = com.android.volley.toolbox.ImageLoader(mRequestQueue, BitmapCache())
    }

    val requestQueue: RequestQueue?
        get() {
            if (mRequestQueue == null) {
                // The application context keeps the queue from holding a short-lived Activity. The
                // queue is put together as Volley.newRequestQueue does it, on HttpURLConnection,
                // without the helper that also links the legacy Apache HTTP client.
                val context = mCtx.applicationContext
                mRequestQueue = RequestQueue(
                    DiskBasedCache(java.io.File(context.cacheDir, "volley")),
                    BasicNetwork(HurlStack())
                ).also { it.start() }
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
