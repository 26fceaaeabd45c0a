/*
 * Wires the splash screen's login and browse buttons to a SplashFragment callback. Each button
 * gets a CallbackClickListener carrying a source id, 1 for login and 2 for browse. A click comes
 * back through _internalCallbackOnClick, which reads the current callback at that moment and asks
 * for fine location permission only once the state's isMarketConfigCalled flag is true. Listeners
 * are attached in executeBindings only when the invalidation bit 0x2 is set, and the constructor's
 * invalidateAll sets that bit so the first pass attaches them.
 */
package com.dravirel.module.databinding

import android.Manifest
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.CallbackClickListener
import com.dravirel.module.feature_authentication.presentation.splash.SplashDataState
import com.dravirel.module.feature_authentication.presentation.splash.SplashFragment
import com.talnelio.R
import com.google.android.material.button.MaterialButton

class FragmentSplashBindingImpl : FragmentSplashBinding, CallbackClickListener.ClickCallback {

    private var dirtyFlags: Long = -1L
    private val boundView0: ConstraintLayout
    private val callback25: View.OnClickListener
    private val callback26: View.OnClickListener

    constructor(component: DataBindingComponent?, view: View) :
            this(component, view, ViewDataBinding.mapBindings(component, view, 6, includes, viewsWithIds))

    private constructor(component: DataBindingComponent?, view: View, om: Array<Any?>) : super(
        component,
        view,
        0,
        om[2] as TextView,
        om[5] as LinearLayout,
        om[4] as TextView,
        om[3] as TextView,
        om[1] as MaterialButton
    ) {
        this.browseButton.tag = null
        this.loginButton.tag = null
        boundView0 = om[0] as ConstraintLayout
        boundView0.tag = null
        setRootTag(view)
        // These ids must match the branches of _internalCallbackOnClick. callback25 goes to the
        // login button and callback26 to the browse button in executeBindings.
        callback25 = CallbackClickListener(this, 1)
        callback26 = CallbackClickListener(this, 2)
        invalidateAll()
    }

    companion object {
        private val includes: ViewDataBinding.IncludedLayouts? = null
        private val viewsWithIds = SparseIntArray().apply {
            put(R.id.languageButton, 3)
            put(R.id.countryButton, 4)
            put(R.id.content, 5)
        }
    }


    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        when (sourceId) {
            1 -> {
                // localize variables for thread safety
                val splashFragment = callback
                // callback != null
                if (splashFragment != null) {
                    // If the flag is false the click does nothing. The two branches differ only in
                    // the request code, 111 for login and 222 for browse, and that code is the
                    // only thing that tells the two permission requests apart.
                    if ((splashFragment.viewModel.dataStateFlow.value as SplashDataState).isMarketConfigCalled)
                        splashFragment.permissionHelper.requestPermission(111, Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
            2 -> {
                val splashFragment = callback
                if (splashFragment != null) {
                    if ((splashFragment.viewModel.dataStateFlow.value as SplashDataState).isMarketConfigCalled)
                        splashFragment.permissionHelper.requestPermission(222, Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        }
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Only the invalidation bit is checked, and setCallback's bit 0x1 matches no branch. A new
        // callback still reaches clicks because the handler reads it at click time, not through a
        // rebind.
        if (dirtyFlags and 0x2L != 0L) {
            this.browseButton.setOnClickListener(this.callback26)
            this.loginButton.setOnClickListener(this.callback25)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Replacing the callback needs no listener change, since the listeners hold this binding
     * rather than the fragment.
     */
    override fun setCallback(callback: SplashFragment?) {
        mCallback = callback
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    // variable ids as generated in BR: 1 = callback
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Returning false for an unknown id tells the caller that this layout has no such
        // variable.
        when {
            1 == variableId -> setCallback(value as SplashFragment?)
            else -> return false
        }
        return true
    }
}
