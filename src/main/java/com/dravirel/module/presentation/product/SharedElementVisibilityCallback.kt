/*
 * Makes rejected Fresco drawee views visible again when the framework drops them from a
 * shared-element transition.
 */
package com.dravirel.module.presentation.product

import android.view.View
import androidx.core.app.SharedElementCallback
import com.facebook.drawee.view.SimpleDraweeView

class SharedElementVisibilityCallback : SharedElementCallback() {
    // Keeps rejected drawee views visible after the transition
    override fun onRejectSharedElements(names: MutableList<View>?) {
        // The !! throws if the list is null, and views other than drawees are left as they are.
        names!!.forEach {
            if (it is SimpleDraweeView) {
                it.visibility = View.VISIBLE
            }
        }
    }

}
