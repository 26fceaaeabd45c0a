/*
 * Adapts a three-argument result callback to a list callback that always runs on the UI thread
 * after the loader is dismissed, even on failure.
 */
package com.dravirel.module.api

import com.dravirel.module.utils.AppUtils
import threading.ThreadUtils

internal class ApiValidateProductCustomizationForOrderAgain1(
    private val onResult: (List<String>) -> Unit,
) : Function3<Boolean, List<String>?, Throwable?, Unit> {
    override fun invoke(isSuccess: Boolean, data: List<String>?, err: Throwable?) {
        ThreadUtils.runOnUiThread {
            AppUtils.dismissLoader()
            // Null data becomes the one-element list ["IS_EMPTY"], so the caller always receives a
            // list.
            onResult(data ?: arrayOf("IS_EMPTY").asList())
        }
    }
}
