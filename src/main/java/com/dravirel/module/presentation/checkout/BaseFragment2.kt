package com.dravirel.module.presentation.checkout

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.MainActivity
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter

/** Base of the checkout screen (referenced without import from this package by CheckoutFragment). */
abstract class BaseFragment2(fragmentType: FragmentTypes? = null) : MainFragment(fragmentType) {

    /** The app-wide state, as the checkout callbacks read it. */
    val viewModel: ServicesModel get() = ServicesModel.instance()

    /** Set while an order answer is being handled; answers that arrive meanwhile are dropped. */
    var isProcessing = false

    private var pickupShown = false
    private var defaultSelectionIndex = -1

    /** Whether the screen starts on its pickup layout. */
    fun setShowPickup(show: Boolean) {
        pickupShown = show
    }

    /** The list row selected when the screen opens; -1 for none. */
    fun setDefaultSelection(position: Int) {
        defaultSelectionIndex = position
    }

    /** Resume hook that runs after [onResume] of this base. */
    open fun onResume2() {}

    override fun onResume() {
        super.onResume()
        onResume2()
    }

    /** Drops the views that a screen caches by id. */
    open fun clearFindViewByIdCache() {}

    /** True when the fragment has no activity or view any more (late callbacks must do nothing). */
    fun isUnavailable(): Boolean = !isAdded || isDetached || activity == null || view == null

    /** True until the screen is attached and has its view. */
    fun isNotReady(): Boolean = isUnavailable()

    /** True when the hosting activity is gone or finishing. */
    fun isHostNotRunning(): Boolean = activity?.isFinishing ?: true || !isAdded

    /** User actions are ignored while the screen is not resumed. */
    fun isActionBlocked(): Boolean = !isResumed

    fun shouldSkipResume(): Boolean = !isAdded || activity == null

    fun shouldSkipSetup(): Boolean = !isAdded || activity == null

    fun requireMainActivity(): MainActivity = mainActivity

    fun requireAppContext(): Context = requireContext().applicationContext
}
