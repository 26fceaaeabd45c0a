/*
 * Confirm-button handler that reads the promo code text at click time and passes it, possibly
 * empty, to the listener.
 */
package com.dravirel.module.libs.alertdialog

import android.view.View
import com.dravirel.module.ui.utils.DebouncedClickListener

class PromoCodeSubmitClickListener(private val callback : PromoCodePopup.PromoCodeListener,
                                    private val popup : PromoCodePopup) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        val code = popup.promoCodeText!!.text.toString()

        callback.onSubmit(code)
    }

}
