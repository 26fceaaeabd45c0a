package com.dravirel.module.libs.alertdialog

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.talnelio.R

class PromoCodePopup(context: FragmentActivity) : AlertDialog2<PromoCodePopup>(context) {

    /**
     * Both views are nullable, but setOnPromoCodeSubmitListener and the submit listener
     * dereference them with !!, so promo_popup must contain both ids.
     */
    val confirmButton : View? = findViewById(R.id.confirmButton)
    val promoCodeText : EditText? = findViewById(R.id.promoCodeText)


    override val layoutId: Int get() {
        return R.layout.promo_popup
    }

    init {
        // Cancel clears the entered code before dismissing, so the same popup reopens empty.
        findViewById<View>(R.id.cancelButton).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                promoCodeText?.setText("")
                dismiss()
            }
        })
    }

    interface PromoCodeListener {
        fun onSubmit(code : String)
    }

    /**
     * Replaces any earlier submit listener on confirmButton.
     */
    fun setOnPromoCodeSubmitListener(callback : PromoCodeListener) {
        confirmButton!!.setOnClickListener(PromoCodeSubmitClickListener(callback, this))
    }
}
