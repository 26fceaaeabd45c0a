/*
 * Adapts a three-argument session callback into one that receives only the response's additional
 * data.
 */
package com.dravirel.module.api

import com.dravirel.module.pojos.AdyenSessionResponse
import kotlin.jvm.functions.Function3

internal class AdyenSessionData1(
    private val onResult: (Any?) -> Unit,
) : Function3<Boolean, AdyenSessionResponse?, Throwable?, Unit> {
    override fun invoke(
        success: Boolean,
        response: AdyenSessionResponse?,
        error: Throwable?,
    ) {
        // A null response yields null, and the success flag and error are never passed on.
        onResult.invoke(response?.additionalData)
    }
}
