/*
 * Copies each observed zoom value into the shared AppUtils.zoomLevel field.
 */
package com.dravirel.module.presentation.order.details

import androidx.lifecycle.Observer
import com.dravirel.module.utils.AppUtils

class ZoomLevelObserver: Observer<Float> {
    override fun onChanged(value: Float) {
        AppUtils.zoomLevel = value
    }
}
