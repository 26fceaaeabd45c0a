package com.dravirel.module.utils

/** Messages and alerts shown on the current screen. */
object DialogUtils {
    @JvmStatic
    fun showMessage(message: String?) = AppUtils.showMessage(message)

    @JvmStatic
    fun showAlert(title: String?, message: String?) = AppUtils.showAlert(title, message)
}
