package com.dravirel.module.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/** Bitmap recoloring for map markers. */
object BitmapUtils {
    /** A copy of [bitmap] whose opaque pixels are painted [color] (alpha kept). */
    @JvmStatic
    fun tint(bitmap: Bitmap, color: Int): Bitmap {
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        Canvas(result).drawBitmap(bitmap, 0f, 0f, paint)
        return result
    }

    @JvmStatic
    fun changeColor(bitmap: Bitmap, color: Int): Bitmap = tint(bitmap, color)
}
