package com.dravirel.module.presentation.order.details

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Receives the driver's vehicle image from the backend: it becomes the icon of the call-driver
 * action and the speed dial is rebuilt with it.
 */
internal class OnItemTapListener(private val fragment: OrderDetailsFragment) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (fragment.isFragmentDetached()) return
        fragment.driverIcon = BitmapDrawable(fragment.resources, resource)
        fragment.setupSpeedDial()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
