/*
 * Binds the wallet screen: the user's name, the tenant currency label and symbol, the formatted
 * wallet balance, and three tappable areas. The setters for model, callback and context each set
 * their own dirty bit (0x1, 0x2, 0x4) and request a rebind, while invalidateAll sets 0x8.
 * executeBindings takes and clears the bits under lock and refreshes only the views whose masks
 * match. Clicks on constraintLayout, the share area and the promo area reach
 * _internalCallbackOnClick with source ids 1, 2 and 3, and act on whichever WalletFragment is the
 * callback at that moment.
 */
package com.dravirel.module.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.CallbackClickListener
import com.dravirel.module.libs.alertdialog.PromoCodePopup
import com.dravirel.module.presentation.wallet.PromoCodeListener
import com.dravirel.module.presentation.wallet.WalletFragment
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.ShareIntentHelper
import com.dravirel.module.utils.UserKeys
import com.talnelio.R
import com.google.android.material.appbar.MaterialToolbar
import preferences.PreferenceUtils
import androidx.databinding.adapters.TextViewBindingAdapter as TextAdapter

class FragmentWalletBindingImpl : FragmentWalletBinding, CallbackClickListener.ClickCallback {

    private var dirtyFlags: Long = -1L
    private val boundView0: ConstraintLayout
    private val callback23: View.OnClickListener
    private val callback24: View.OnClickListener
    private val callback22: View.OnClickListener

    constructor(component: DataBindingComponent?, view: View) :
            this(component, view, ViewDataBinding.mapBindings(component, view, 13, includes, viewsWithIds))

    private constructor(component: DataBindingComponent?, view: View, om: Array<Any?>) : super(
        component,
        view,
        0,
        om[1] as ConstraintLayout,
        om[9] as TextView,
        om[5] as TextView,
        om[10] as TextView,
        om[2] as TextView,
        om[12] as ImageView,
        om[7] as RelativeLayout,
        om[11] as ImageView,
        om[6] as RelativeLayout,
        om[3] as TextView,
        om[8] as MaterialToolbar,
        om[4] as TextView
    ) {
        constraintLayout.tag = null
        labelCurrency.tag = null
        boundView0 = om[0] as ConstraintLayout
        boundView0.tag = null
        name.tag = null
        promoLayout.tag = null
        shareAppLayout.tag = null
        symbolCurrency.tag = null
        valueTotal.tag = null
        setRootTag(view)
        // The variable numbers do not follow the source ids. callback22 carries id 1 for
        // constraintLayout, callback23 carries id 2 for sharing, and callback24 carries id 3 for
        // the promo code.
        callback23 = CallbackClickListener(this, 2)
        callback24 = CallbackClickListener(this, 3)
        callback22 = CallbackClickListener(this, 1)
        invalidateAll()
    }

    companion object {
        private val includes: ViewDataBinding.IncludedLayouts? = null
        private val viewsWithIds = SparseIntArray().apply {
            put(R.id.toolbar, 8)
            put(R.id.header, 9)
            put(R.id.label_total, 10)
            put(R.id.shareAppImage, 11)
            put(R.id.promoImage, 12)
        }
    }


    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        when (sourceId) {
            1 -> {
                // localize variables for thread safety
                val walletFragment = callback
                // callback != null
                if (walletFragment != null) {
                    // Shows a snackbar whose wallet_info_popup text is filled with the app name as
                    // formatted by AppUtils.
                    val appName = walletFragment.getString(R.string.app_name)
                    val message = AppUtils.formatWithAppName(walletFragment.requireActivity(), appName)
                    ViewRouter.getInstance().showSnack(walletFragment.activity, String.format(walletFragment.resources.getString(R.string.wallet_info_popup), message))
                }
            }
            2 -> {
                val walletFragment = callback
                if (walletFragment != null) {
                    // requireActivity throws if the fragment is not attached to an activity,
                    // unlike the nullable activity passed in branch 1.
                    val activity = walletFragment.requireActivity()
                    ShareIntentHelper.shareApp(activity)
                }
            }
            3 -> {
                val walletFragment = callback
                if (walletFragment != null) {
                    val activity = walletFragment.requireActivity()
                    val popup = PromoCodePopup(activity)
                    // The popup is stored on the fragment before show is called. A new popup is
                    // created on every tap, so promoCodeLayout always holds the latest one.
                    walletFragment.promoCodeLayout = popup
                    popup.setOnPromoCodeSubmitListener(PromoCodeListener(walletFragment))
                    walletFragment.promoCodeLayout.show()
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
        val model = this.model
        val context = this.context
        var tenantCurrencySymbol: String? = null
        var string: String? = ""
        var format: String? = null
        var tenantCurrencyHideDecimals: Boolean? = null
        var tenantCurrency: String? = null
        // Mask 0xD covers model, context or invalidation, because the balance depends on all
        // three. For example, after only setContext, dirtyFlags is 0x4: 0x4 and 0xD is 4, so the
        // balance is reformatted, but 0x4 and 0x9 is 0, so the currency labels stay as they were.
        if (dirtyFlags and 0xDL != 0L) {
            if (dirtyFlags and 0x9L != 0L) {
                if (model != null) {
                    tenantCurrencySymbol = model.tenantCurrencySymbol
                }
            }
            // With a null model, the balance formats 0.0 and the currency settings passed to
            // getCurrencyFormat stay null.
            var amountInWallet = 0.0
            if (model != null) {
                amountInWallet = model.amountInWallet
                tenantCurrencyHideDecimals = model.tenantCurrencyHideDecimals
                tenantCurrency = model.tenantCurrency
            }
            val decimalFormat = AppUtils.getCurrencyFormat(context, tenantCurrency, tenantCurrencyHideDecimals, true)
            format = decimalFormat.format(amountInWallet)
            if (format == null) {
                format = ""
            }
        }
        // The name is read only on invalidation (0x8), so a later change to the stored name does
        // not show until invalidateAll runs again. A missing key or a null value yields an empty
        // string.
        if (dirtyFlags and 0x8L != 0L) {
            val userDetails = PreferenceUtils.getPreferences(ServicesModel.instance().appContext)
            val string1 = UserKeys.NAME.key
            val defaultValue: String? = ""
            string = userDetails.getString(string1, defaultValue) ?: defaultValue
        }
        // The click listeners are also attached only on invalidation. setCallback's bit 0x2
        // matches no mask here, which is enough because the listeners forward to this binding and
        // the callback is read at click time.
        if (dirtyFlags and 0x8L != 0L) {
            constraintLayout.setOnClickListener(callback22)
            TextAdapter.setText(name, string)
            promoLayout.setOnClickListener(callback24)
            shareAppLayout.setOnClickListener(callback23)
        }
        // Mask 0x9 covers model or invalidation, so the currency label and symbol refresh when a
        // new model is set.
        if (dirtyFlags and 0x9L != 0L) {
            TextAdapter.setText(labelCurrency, tenantCurrency)
            TextAdapter.setText(symbolCurrency, tenantCurrencySymbol)
        }
        if (dirtyFlags and 0xDL != 0L) {
            TextAdapter.setText(valueTotal, format)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Sets 0x8 alone and replaces any pending bits. Because 0x8 falls inside both 0xD and 0x9,
     * every block in executeBindings runs.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun setCallback(callback: WalletFragment?) {
        mCallback = callback
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun setContext(context: Context?) {
        mContext = context
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun setModel(model: ServicesModel?) {
        mModel = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    // variable ids as generated in BR: 1 = callback, 2 = context, 6 = model
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when {
            6 == variableId -> setModel(value as ServicesModel?)
            1 == variableId -> setCallback(value as WalletFragment?)
            2 == variableId -> setContext(value as Context?)
            else -> return false
        }
        return true
    }
}
