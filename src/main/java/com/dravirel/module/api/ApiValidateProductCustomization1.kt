/*
 * Adapts a three-argument result callback to a list callback, forwarding only non-null data on the
 * UI thread and ignoring the success flag and error.
 */
package com.dravirel.module.api

import com.dravirel.module.pojos.UpdatedProductItemObject
import threading.ThreadUtils

internal class ApiValidateProductCustomization1(private val onResult: (List<UpdatedProductItemObject>) -> Unit) :
    Function3<Boolean, List<UpdatedProductItemObject>?, Throwable?, Unit> {

    override fun invoke(isSuccess: Boolean, data: List<UpdatedProductItemObject>?, err: Throwable?) {
        ThreadUtils.runOnUiThread { data?.let { onResult(it) } }
    }
}
