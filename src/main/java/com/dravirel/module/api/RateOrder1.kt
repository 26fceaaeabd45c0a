/*
 * Hides progress on every result, then passes the rating response to the caller only when it is
 * non-null.
 */
package com.dravirel.module.api

import com.dravirel.module.pojos.ResponseBean
import com.dravirel.module.utils.AppUtils
import kotlin.jvm.functions.Function3

internal class RateOrder1(
    private val onResult: (ResponseBean) -> Unit
) : Function3<Boolean, ResponseBean?, Throwable?, Unit> {
    override fun invoke(
        success: Boolean,
        bean: ResponseBean?,
        error: Throwable?,
    ) {
        // This runs directly on the calling thread rather than being posted.
        AppUtils.hideProgress()
        bean?.let { onResult.invoke(it) }
    }
}
