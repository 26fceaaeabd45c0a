package com.dravirel.module.core.domain

/**
 * Whether a screen's progress bar shows. [Shown] and [Loading] are the same object as [Visible],
 * and [Idle] is [Hidden], so `==` comparisons agree whichever name a caller used.
 */
sealed class ProgressBarState {
    object Visible : ProgressBarState() {
        override fun toString() = "Visible"
    }

    object Hidden : ProgressBarState() {
        override fun toString() = "Hidden"
    }

    companion object {
        @JvmField
        val Shown: ProgressBarState = Visible

        @JvmField
        val Loading: ProgressBarState = Visible

        @JvmField
        val Idle: ProgressBarState = Hidden
    }
}
