/*
 * Base class for screen fragments that sets up per-view permission handling and screen tracking
 * and shows failures as dialogs, toasts or a snackbar. onViewCreated builds the PermissionHelper
 * and sends a screen event named after the fragment type, and onDestroyView empties the private
 * cache map. The progress bar, toasts and snackbar go through the hosting activity, which must be
 * an AuthActivity.
 */
package com.dravirel.module.core.base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.permission.PermissionCallback
import com.dravirel.module.utils.permission.PermissionHelper
import com.talnelio.R
import com.dravirel.module.core.domain.ProgressBarState
import screen.BaseScreenFragment
import app.dialog.DialogState

abstract class BaseFragment(private val fragmentType: FragmentTypes) : BaseScreenFragment(), PermissionCallback {
    /**
     * Assigned only in onViewCreated, so reading it before the first view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionHelper: PermissionHelper
    private val cacheMap = mutableMapOf<Any, Any>()
    private val trackScreenView: Boolean = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new helper replaces the old one each time the view is recreated.
        permissionHelper = PermissionHelper(this, fragment = this)
        // The flag is a private constant true, so every view creation sends a screen event.
        if (trackScreenView) {
            Segment.screen(fragmentType.name)
        }
    }

    /**
     * Empty by default, so permission results are ignored unless a subclass overrides this.
     */
    override fun onPermissionResult(permission: Int, isGranted: Boolean) {
    }

    /**
     * Subclasses that override this must call super, or the map is not emptied on view
     * destruction.
     */
    open fun clearCache() = cacheMap.clear()

    /** The hosting AuthActivity, as the auth screens name it. */
    val authActivity: AuthActivity
        /**
         * Without the renamed getter, this property and getAuthActivity() would both compile to
         * getAuthActivity() and clash.
         */
        @JvmName("authActivityHost") get() = getAuthActivity()

    fun getAuthActivity(): AuthActivity {
        // Throws IllegalStateException when detached and ClassCastException when the host is not
        // an AuthActivity.
        return requireActivity() as AuthActivity
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    fun updateProgressBar(progressBarState: ProgressBarState) {
        getAuthActivity().updateProgressBar(progressBarState)
    }

    fun onError(uiComponent: DialogState, type: ErrorType) {
        when {
            uiComponent is DialogState.TextDialog -> {
                // The three dialog branches differ only in whether the title and message are plain
                // strings or resource ids. Each dialog cannot be cancelled and closes only through
                // its dismiss button.
                val dialog = AlertDialogBuilder(requireActivity(), 2)
                dialog.setTitleText(uiComponent.title)
                dialog.setContentText(uiComponent.message)
                dialog.setDialogCancelable(false)
                dialog.setConfirmText(requireActivity().getString(R.string.dismiss))
                dialog.setConfirmClickListener { it.dismissDialog() }
                dialog.showDialog()
            }

            uiComponent is DialogState.IntTitleDialog -> {
                val dialog = AlertDialogBuilder(requireActivity(), 2)
                dialog.setTitleText(getString(uiComponent.titleRes))
                dialog.setContentText(uiComponent.message)
                dialog.setDialogCancelable(false)
                dialog.setConfirmText(requireActivity().getString(R.string.dismiss))
                dialog.setConfirmClickListener { it.dismissDialog() }
                dialog.showDialog()
            }

            uiComponent is DialogState.IntDialog -> {
                val dialog = AlertDialogBuilder(requireActivity(), 2)
                dialog.setTitleText(getString(uiComponent.titleRes))
                dialog.setContentText(getString(uiComponent.messageRes))
                dialog.setDialogCancelable(false)
                dialog.setConfirmText(requireActivity().getString(R.string.dismiss))
                dialog.setConfirmClickListener { it.dismissDialog() }
                dialog.showDialog()
            }

            uiComponent is DialogState.NoneMessage -> {
                // Unlike the dialogs, toasts and the snackbar need an AuthActivity host.
                Toast.makeText(getAuthActivity(), uiComponent.message, Toast.LENGTH_LONG).show()
            }

            uiComponent is DialogState.NoneCode -> {
                Toast.makeText(getAuthActivity(), getString(uiComponent.messageRes), Toast.LENGTH_LONG)
                    .show()
            }

            uiComponent is DialogState.SnackBar -> {
                // The snackbar always gets DEFAULT_STATE (0), whatever the DialogState holds.
                ViewRouter.instance.showSnack(getAuthActivity(), DEFAULT_STATE)
            }

            else -> Unit
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /** Shows a failure the way [onError] does. */
    fun showError(uiComponent: DialogState, type: ErrorType) = onError(uiComponent, type)
}
