package com.dravirel.module.utils.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for runtime permissions on behalf of [fragment] and reports to [callback] with the request
 * code. Must be created before the fragment is started (it registers an activity-result launcher).
 */
class PermissionHelper(private val callback: PermissionCallback, fragment: Fragment) {

    private val fragment: Fragment = fragment
    private var pendingCode: Int = 0
    private val launcher: ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionsResult(this, it)
        }

    /** Requests [permissions]; when all are granted already, reports success at once. */
    fun requestPermission(requestCode: Int, vararg permissions: String) {
        val context = fragment.context
        if (context != null && permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }) {
            callback.onPermissionResult(requestCode, true)
            return
        }
        pendingCode = requestCode
        launcher.launch(arrayOf(*permissions))
    }

    fun request(requestCode: Int, vararg permissions: String) = requestPermission(requestCode, *permissions)

    companion object {
        /** Reports a launcher result: granted when every asked permission was granted. */
        @JvmStatic
        fun onPermissionsResult(helper: PermissionHelper, result: Map<String, Boolean>) {
            val granted = result.isNotEmpty() && result.values.all { it }
            helper.callback.onPermissionResult(helper.pendingCode, granted)
        }
    }

    /** The request code reported with the next result (also for [permissionLauncher]). */
    var requestCode: Int
        get() = pendingCode
        set(value) {
            pendingCode = value
        }

    /** Asks for one permission; the outcome is reported with [requestCode]. */
    val permissionLauncher: ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            callback.onPermissionResult(pendingCode, granted)
        }
}
