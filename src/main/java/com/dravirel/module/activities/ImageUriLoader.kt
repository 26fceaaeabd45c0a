/*
 * Downloads an image over HTTP, decodes it into a bitmap, inserts it into the device media store
 * and returns the stored image's URI. Both methods are synchronized on the instance, so parallel
 * calls run one at a time.
 */
package com.dravirel.module.activities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class ImageUriLoader(context: Context?, var activity: FragmentActivity) : View(context) {

    @Synchronized
    fun fetchImageUri(url: String?): Uri? {
        try {
            val obj = URL(url)
            val conn = obj.openConnection() as HttpURLConnection
            try {
                conn.doInput = true
                conn.connect()
                val `is` = conn.inputStream
                // use closes the stream after decoding. A response that does not decode as an
                // image gives a null bitmap, which returns null.
                val myBitmap = `is`.use { BitmapFactory.decodeStream(it) } ?: return null
                return saveBitmapToUri(context, myBitmap)
            } finally {
                conn.disconnect()
            }
        } catch (e: IOException) {
            // The image could not be downloaded; no URI is returned.
        }
        return null
    }

    // Insert the bitmap into the media store and return its URI
    @Synchronized
    fun saveBitmapToUri(context: Context, bitmap: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // A null path from the media store becomes an IOException, which fetchImageUri catches and
        // turns into a null result.
        val path = MediaStore.Images.Media.insertImage(
            context.contentResolver, bitmap,
            "Title", null
        ) ?: throw IOException("Image could not be stored in the media store")
        return Uri.parse(path)
    }
}
