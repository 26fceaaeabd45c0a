/*
 * Bridges three unrelated callback interfaces onto one untyped target, which each method casts to
 * the type it needs, so an instance only serves the callbacks matching what target holds. On
 * success it inspects an AppUpdateInfo and starts an update flow on SplashFragment's update
 * manager when it can. Otherwise it lets the fragment carry on through sendOperationAction.
 */
package com.dravirel.module.feature_authentication.presentation.splash

import android.content.IntentSender
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.NavController
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.permission.PermissionHelper
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.navigation.NavigationBarView

class SplashCallbackAdapter(
    @JvmField val target: Any?
) : Any(),
    OnSuccessListener<Any?>,
    ActivityResultCallback<Any?>,
    NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        androidx.navigation.ui.NavigationUI.onNavDestinationSelected(item, target as NavController)

    override fun onSuccess(result: Any?) {
        val fragment = target as SplashFragment
        val updateInfo = result as com.google.android.play.core.appupdate.AppUpdateInfo
        try {
            // Availability 2 means an update can be installed
            if (updateInfo.updateAvailability() == 2) {
                val updateType: Int
                val requestCode: Int
                // More than two versions behind forces an immediate update, else a flexible one
                if (updateInfo.availableVersionCode() - AppUtils.getVersionCode() > 2) {
                    updateType = 1
                    requestCode = 1992
                } else {
                    updateType = 0
                    requestCode = 1991
                }
                // Registered before the flow starts, so install-state changes from the flow
                // launched below reach appUpdatedListener.
                fragment.appUpdateManager.registerListener(fragment.appUpdatedListener)
                // Starting the flow needs an attached fragment whose activity is not finishing;
                // otherwise the splash sequence continues without an update.
                if (fragment.isAdded && !fragment.isDetached && !fragment.requireActivity().isFinishing) {
                    fragment.appUpdateManager.startUpdateFlowForResult(updateInfo, updateType, fragment.requireActivity(), requestCode)
                } else {
                    fragment.sendOperationAction()
                }
            } else {
                fragment.sendOperationAction()
            }
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            fragment.sendOperationAction()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        PermissionHelper.onPermissionsResult(target as PermissionHelper, result as Map<String, Boolean>)
    }
}
