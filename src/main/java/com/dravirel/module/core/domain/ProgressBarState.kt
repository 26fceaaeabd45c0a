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

    // Getters, not stored fields: a stored field read while Visible or Hidden is still being
    // initialised (the subclass starts this class's initialisation) would stay null.
    companion object {
        val Shown: ProgressBarState get() = Visible

        val Loading: ProgressBarState get() = Visible

        val Idle: ProgressBarState get() = Hidden
    }
}
