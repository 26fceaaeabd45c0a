/*
 * Stores each new zoom level in AppUtils, then calls showDeliveryMarker on the fragment so it runs
 * with that level.
 */
package com.dravirel.module.presentation.checkout

import androidx.lifecycle.Observer
import com.dravirel.module.utils.AppUtils

class ZoomLevelObserver constructor(private val fragment: CheckoutFragment) : Observer<Float> {
    override fun onChanged(zoomLevel: Float) {
        AppUtils.zoomLevel = zoomLevel
        fragment.showDeliveryMarker()
    }
}
