package com.dravirel.module.libs.alertdialog

import android.os.Bundle
import com.dravirel.module.core.base.fragment.RoundedBottomSheetDialogFragment
import com.dravirel.module.utils.permission.PermissionCallback
import com.dravirel.module.utils.permission.PermissionHelper

/**
 * Rounded bottom sheet that can ask for runtime permissions: [permissionHelper] reports to
 * [onPermissionResult], which subclasses override.
 */
abstract class BaseSheet : RoundedBottomSheetDialogFragment(), PermissionCallback {

    /** Created in onCreate, before the sheet starts, as the activity-result launcher requires. */
    lateinit var permissionHelper: PermissionHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHelper = PermissionHelper(this, this)
    }

    override fun onPermissionResult(permission: Int, isGranted: Boolean) {
    }
}
