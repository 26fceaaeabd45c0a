/*
 * Holds decoded bitmaps in memory, keyed by URL, for Volley's ImageLoader.
 */
package com.dravirel.module.api

import android.graphics.Bitmap
import android.util.LruCache

internal class BitmapCache : com.android.volley.toolbox.ImageLoader.ImageCache {
    private val cache: LruCache<String, Bitmap>

    init {
        // Without a sizeOf override, LruCache counts entries, not bytes, so it keeps at most 20
        // bitmaps and evicts the least recently used one first.
        val maxSize = 5 * 4
        cache = LruCache(maxSize)
    }

    override fun getBitmap(url: String): Bitmap? {
        return cache[url]
    }

    override fun putBitmap(url: String, bitmap: Bitmap) {
        cache.put(url, bitmap)
    }
}
