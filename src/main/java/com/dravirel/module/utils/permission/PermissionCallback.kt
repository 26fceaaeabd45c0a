package com.dravirel.module.utils.permission

/** Receives the outcome of a [PermissionHelper] request: its request code and whether all were granted. */
interface PermissionCallback {
    fun onPermissionResult(permission: Int, isGranted: Boolean)
}
