/*
 * Receives a bitmap that Glide has loaded and shows it in a dialog with only an OK button, built
 * on the constructor's context.
 */
package com.dravirel.module.utils

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Shows a loaded image full width in a dialog (the order's photo). */
class BitmapTarget(private val context: Context) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val imageView = ImageView(context)
        // Lets the view resize its bounds to keep the bitmap's aspect ratio.
        imageView.adjustViewBounds = true
        imageView.setImageBitmap(resource)
        AlertDialog.Builder(context)
            .setView(imageView)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Left empty because this target keeps no reference to the bitmap; only the dialog's ImageView
     * holds it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
