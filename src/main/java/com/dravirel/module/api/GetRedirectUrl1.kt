/*
 * Passes the redirect response bean's data to the callback, or null for a null bean, and discards
 * the flag and error.
 */
package com.dravirel.module.api

import com.dravirel.module.pojos.ResponseBean
import kotlin.jvm.functions.Function3

internal class GetRedirectUrl1(
    private val onResult: (Any?) -> Unit,
) : Function3<Boolean, ResponseBean?, Throwable?, Unit> {
    override fun invoke(
        success: Boolean,
        bean: ResponseBean?,
        error: Throwable?,
    ) {
        onResult.invoke(bean?.data)
    }
}
