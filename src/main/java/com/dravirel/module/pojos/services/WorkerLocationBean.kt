package com.dravirel.module.pojos.services

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.talnelio.R

/** Where the courier of an order is now. */
class WorkerLocationBean {
    var workerUid: String? = null
    var lat: Double? = null
    var lon: Double? = null

    /** The position, when the backend knows one. */
    val latLon: LatLng?
        get() {
            val la = lat ?: return null
            val lo = lon ?: return null
            return LatLng(la, lo)
        }

    /** [color] (#RRGGBB) as a colour int; black when it cannot be read. */
    fun getColor(color: String): Int = try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.BLACK
    }

    /** The map marker of the courier: the app's vehicle image. */
    fun getVehicleIcon(context: Context): Bitmap {
        val drawable = ContextCompat.getDrawable(context, R.drawable.motorcycle)!!
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 80
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 80
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }
}
