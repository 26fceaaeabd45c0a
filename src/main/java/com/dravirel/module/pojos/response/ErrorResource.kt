/*
 * Error payload with a code, status, message texts, per-field errors and arbitrary data; show
 * surfaces its title and description.
 */
package com.dravirel.module.pojos.response

import android.app.Activity

import com.dravirel.module.utils.AppUtils

class ErrorResource {
    /**
     * Error code
     */
    val errorCode: String? = null

    @JvmField
    var status: String? = null

    @JvmField
    var message: String = ""

    @JvmField
    var description: String = ""

    @JvmField
    var title: String = ""

    var errors: List<FieldError>? = null

    @JvmField
    var data: Any? = null

    private val externalErrorCode: String? = null

    /**
     * Passes title and description to AppUtils.longToast; the activity argument is not used here.
     */
    fun show(activity: Activity) {
        AppUtils.longToast(title, description)
    }

    /**
     * Names one offending field and its message.
     */
    class FieldError(
        var field: String,
        var message: String
    )
}
