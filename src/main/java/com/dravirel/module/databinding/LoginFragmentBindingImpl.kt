/*
 * Binds the login screen's layout to a LoginFragment and turns taps on its four sign-in buttons
 * into authentication flows. mapBindings fills a ten-slot array once, and the superclass receives
 * those views as typed fields. The init block creates one CallbackClickListener per button, each
 * with a source id, and invalidateAll schedules the first binding pass. In that pass,
 * executeBindings attaches the listeners once the 0x2 dirty bit is set. The source ids match the
 * branches of _internalCallbackOnClick, which picks Facebook, Google, email or phone sign-in and
 * reads the fragment set through setCallback only at tap time.
 */
package com.dravirel.module.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.dravirel.module.feature_authentication.presentation.login.LoginFragment
import com.talnelio.R
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.ActionCodeSettings
import callback.CallbackClickListener

/**
 * binding class that implements all the binding expressions define in the xml layout
 */
class LoginFragmentBindingImpl private constructor(
    root: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : LoginFragmentBinding(root, view, 0, bindings[6] as ConstraintLayout?, bindings[7] as TextView?,
            bindings[3] as ImageButton?, bindings[1] as ImageButton?,
            bindings[9] as Flow?,
            bindings[2] as ImageButton?,
            bindings[8] as ConstraintLayout?, bindings[5] as ImageView?,
            bindings[4] as ImageButton?, bindings[0] as ConstraintLayout?
        ), CallbackClickListener.ClickCallback  {

    // view binding class parameters
    private var mDirtyFlags: Long = -1

    /**
     * Click listeners for the four sign-in buttons. The number in each name differs from its
     * source id, so go by the id passed in init: phone 4, google 2, email 3, facebook 1.
     */
    private val mCallback5: View.OnClickListener
    private val mCallback3: View.OnClickListener
    private val mCallback4: View.OnClickListener
    private val mCallback2: View.OnClickListener

    //initialize view binding class
    constructor(root: DataBindingComponent?, view: View) : this(root, view, mapBindings(root, view, 10, sIncludes, sViewsWithIds))

    /**
     * Clears the layout tags on the bound views, which mapBindings has already used to fill the
     * bindings array, then tags the root with this binding. The listeners are vals created here,
     * before invalidateAll, so they exist when the requested pass attaches them.
     */
    init {
        this.emailBtn.setTag(null)
        this.facebookBtn.setTag(null)
        this.googleBtn.setTag(null)
        this.phoneBtn.setTag(null)
        this.root.setTag(null)

        setRootTag(view)
        mCallback5 = CallbackClickListener(this, 4) // click for phone
        mCallback3 = CallbackClickListener(this, 2) // click for google
        mCallback4 = CallbackClickListener(this, 3) // click for email
        mCallback2 = CallbackClickListener(this, 1) // click for facebook
        invalidateAll()
    }

    /**
     * Reports true while any dirty bit is set. mDirtyFlags starts at -1, with every bit set, so
     * this stays true until the first executeBindings clears it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Sets only bit 0x2, the one executeBindings checks before attaching the click listeners, then
     * asks for a rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * No observable fields are bound, so a field change never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only variable id 1, the fragment, is accepted. Any other id returns false so the caller
     * knows it was not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (1 == variableId) {
            callback = variable as LoginFragment?
        } else return false

        return true
    }

    /**
     * Sets bit 0x1, which executeBindings never tests, so setting the fragment does not reattach
     * the listeners. The click handler reads the current fragment at tap time instead.
     */
    override fun setCallback(callback: LoginFragment?) {
        this.mCallback = callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Reads and clears the dirty bits together under the lock, so a bit set while the views are
     * being updated is kept for the next pass rather than lost.
     */
    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            // binding events to views
            this.emailBtn.setOnClickListener(mCallback4)
            this.facebookBtn.setOnClickListener(mCallback2)
            this.googleBtn.setOnClickListener(mCallback3)
            this.phoneBtn.setOnClickListener(mCallback5)
        }
    }

    /**
     * Each branch copies the fragment into a local and does nothing when it is null, for example
     * on a tap that comes before setCallback.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View) {

        when(sourceId){
            // The Facebook and Google branches clear the fragment's provider list first, so the
            // chosen provider is its only entry before createSignInIntent is called.
            1 -> {
                // authentication with facebook
                val callback = callback
                if(callback != null){
                    callback.idpConfigs.clear()
                    callback.idpConfigs.add(AuthUI.IdpConfig.FacebookBuilder().build())
                    val signInIntent = callback.createSignInIntent()
                    callback.signInLauncher.launch(signInIntent)
                }
            }
            2 -> {
                // authentication with google
                val callback = callback
                if(callback != null){
                    callback.idpConfigs.clear()
                    callback.idpConfigs.add(AuthUI.IdpConfig.GoogleBuilder().build())
                    val signInIntent = callback.createSignInIntent()
                    callback.signInLauncher.launch(signInIntent)
                }
            }
            3 -> {
                // authentication with custom email address
                val callback = callback
                if(callback != null){
                    // Only an exact Boolean true under CUSTOM_EMAIL_LINK_LOGIN counts. A missing
                    // config, a missing key or any other value leads to the FirebaseUI email
                    // provider in the else branch.
                    val isDefaultEmailProvider = callback.servicesModel.config?.authentication?.loginWithEmail?.data?.get("CUSTOM_EMAIL_LINK_LOGIN") == true
                    if(isDefaultEmailProvider){
                        // app email provider
                        callback.controller.navigate(R.id.action_loginFragment_to_emailFragment)
                    } else{
                        // third party email provider
                        callback.idpConfigs.clear()
                        val isEmailLinkLogin = callback.servicesModel.config?.authentication?.loginWithEmail?.data?.get("EMAIL_LINK_LOGIN")
                        val email: AuthUI.IdpConfig
                        // EMAIL_LINK_LOGIN must likewise be exactly true for passwordless link
                        // sign-in. Null, false or a non-Boolean value falls to the else branch.
                        when (isEmailLinkLogin) {
                            true -> {
                                val actionCodeSettings: ActionCodeSettings = ActionCodeSettings.newBuilder()
                                    .setUrl("https://${callback.servicesModel.config?.authentication?.loginWithEmail?.data?.get("DYNAMIC_EMAIL_LINK")}/")
                                    .setHandleCodeInApp(true)
                                    .setAndroidPackageName(callback.requireActivity().applicationContext.packageName, true, /* installIfNotAvailable */
                                        null /* minimumVersion */)
                                    .build()
                                // build email provider configuration
                                email = AuthUI.IdpConfig.EmailBuilder()
                                    .enableEmailLinkSignIn()
                                    .setActionCodeSettings(actionCodeSettings)
                                    .build()
                            }
                            else -> {
                                // Password-based email sign-in that also lets users create a new
                                // account.
                                email = AuthUI.IdpConfig.EmailBuilder().setAllowNewAccounts(true).build()
                            }
                        }

                        callback.idpConfigs.add(email)
                        // create and launch sign-in intent
                        val signInIntent = callback.createSignInIntent()
                        callback.signInLauncher.launch(signInIntent)
                    }

                }
            }
            // Phone sign-in goes through the fragment's own onLoginClicked rather than the
            // FirebaseUI provider list.
            4 -> {
                // authentication with phone number
                val callback = callback
                if (callback != null) {
                    callback.onLoginClicked()
                }
            }
        }

    }
    companion object {
        //initialize view binding class
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps the layout ids of views that have no binding expressions to slots 5 to 9 of the
         * bindings array. Slots 0 to 4 hold the tagged root and buttons, ten slots in all, which
         * matches the count passed to mapBindings.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.logo, 5)
            put(R.id.action_layout, 6)
            put(R.id.create_account_text, 7)
            put(R.id.logins_layout, 8)
            put(R.id.flow, 9)
        }
    }

}
