package com.dravirel.module.activities

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.moengage.inapp.internal.engine.p_2

/**
 * Kind 0 expects an AddCreditCardActivity target and any other kind a p_2; a mismatched pair
 * throws ClassCastException.
 */
class MultiKeyListener(private val target: Any, private val kind: Int) :
    View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        when (kind) {
            0 -> {
                val activity = target as AddCreditCardActivity
                // Keeps the cursor at the end of the card number text
                activity.binding.creditCardField.setSelection(
                    activity.binding.creditCardField.text.toString().length
                )
                // False lets the card field still handle the key.
                return false
            }
            else -> {
                val engine = target as p_2
                val payload = engine.c
                val sdk = engine.m
                var isConsumed = false
                try {
                    // Only the back key's down event is handled; the up event and all other keys
                    // pass through unconsumed.
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        sdk.d.a(5, null, com.moengage.core.internal.storage.database.h_2(2))
                        val animationConfig = (payload.o.c as rf.c).h
                        if (animationConfig != null) {
                            val animateOutId = animationConfig.b
                            // An id of -1 skips loading an animation, and the view is removed
                            // without one.
                            if (animateOutId != -1) {
                                val anim = AnimationUtils.loadAnimation(
                                    engine.d,
                                    animateOutId
                                )
                                // fillAfter keeps the animation's end state after it finishes.
                                anim.fillAfter = true
                                v.animation = anim
                            }
                        }
                        (v.parent as ViewGroup).removeView(v)
                        com.moengage.inapp.internal.b_2.b(sdk).d.e(payload)
                        isConsumed = true
                    }
                } catch (e: Exception) {
                    sdk.d.a(1, e, com.moengage.core.internal.storage.database.i_2(2))
                }
                return isConsumed
            }
        }
    }

}
