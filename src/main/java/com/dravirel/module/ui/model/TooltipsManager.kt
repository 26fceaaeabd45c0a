package com.dravirel.module.ui.model

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talnelio.R

/**
 * Shows short hint bubbles next to views. A new activity calls [clear] when created and [start]
 * when started; hints asked for before [start] wait and are shown then. Each hint closes itself
 * after its duration; [handleCallback] closes the one showing.
 */
object TooltipsManager {
    private class Tip(val activity: Activity, val anchor: View, val text: CharSequence, val gravity: Int, val seconds: Int)

    private val handler = Handler(Looper.getMainLooper())
    private val pending = ArrayList<Tip>()
    private var shown: PopupWindow? = null
    private var started = false

    /** Closes the hint on screen and drops the waiting ones; hints wait again until [start]. */
    @JvmStatic
    fun clear() {
        handler.removeCallbacksAndMessages(null)
        pending.clear()
        dismissShown()
        started = false
    }

    /** Lets hints show in the started activity and shows the first one waiting. */
    @JvmStatic
    fun start(context: Context?) {
        started = true
        showNext()
    }

    /** Closes the hint on screen (its time is up) and shows the next one waiting. */
    @JvmStatic
    fun handleCallback() {
        dismissShown()
        showNext()
    }

    /**
     * Shows [textRes] beside [anchor]: [gravity] is a Gravity side of the anchor (3 = left,
     * 5 = right, 48 = top, 80 = bottom) and [seconds] how long it stays.
     */
    @JvmStatic
    fun showTooltip(activity: Activity, anchor: View, textRes: Int, gravity: Int, seconds: Int) {
        if (textRes == 0) return
        showTooltip(activity, anchor, activity.getString(textRes), gravity, seconds)
    }

    @JvmStatic
    fun showTooltip(activity: Activity, anchor: View, text: CharSequence?, gravity: Int, seconds: Int) {
        if (text.isNullOrEmpty()) return
        pending.add(Tip(activity, anchor, text, gravity, seconds))
        if (started && shown == null) showNext()
    }

    private fun showNext() {
        if (shown != null) return
        while (pending.isNotEmpty()) {
            val tip = pending.removeAt(0)
            if (tip.activity.isFinishing || !tip.anchor.isAttachedToWindow) continue
            val label = TextView(tip.activity).apply {
                text = tip.text
                setPadding(24, 16, 24, 16)
                setTextColor(ContextCompat.getColor(tip.activity, R.color.white))
                setBackgroundColor(ContextCompat.getColor(tip.activity, R.color.primaryTextColor))
            }
            val popup = PopupWindow(label, View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            popup.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            popup.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            popup.isOutsideTouchable = true
            popup.setOnDismissListener { if (shown === popup) { shown = null; showNext() } }
            label.setOnClickListener { handleCallback() }
            label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val x = when (tip.gravity) {
                Gravity.LEFT -> -label.measuredWidth
                Gravity.RIGHT -> tip.anchor.width
                else -> 0
            }
            val y = when (tip.gravity) {
                Gravity.TOP -> -(tip.anchor.height + label.measuredHeight)
                Gravity.LEFT, Gravity.RIGHT -> -(tip.anchor.height + label.measuredHeight) / 2
                else -> 0
            }
            popup.showAsDropDown(tip.anchor, x, y)
            shown = popup
            handler.postDelayed({ if (shown === popup) handleCallback() }, tip.seconds.coerceAtLeast(1) * 1000L)
            return
        }
    }

    private fun dismissShown() {
        val popup = shown ?: return
        shown = null
        try {
            popup.dismiss()
        } catch (e: Exception) {
            // the window is already gone with its activity
        }
    }
}
