package com.dravirel.module.utils

import android.net.Uri

/** Image address helpers. */
object ImageUrlUtils {
    /** The image URI of [url], or null when it is empty. */
    @JvmStatic
    fun parse(url: String?): Uri? = if (url.isNullOrBlank()) null else Uri.parse(url.trim())
}
