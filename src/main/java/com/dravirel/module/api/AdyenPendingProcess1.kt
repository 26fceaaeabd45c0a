/*
 * Adapts a three-argument result callback into a one-argument one that receives only the response.
 */
package com.dravirel.module.api

import com.dravirel.module.pojos.AdyenPendingResponse
import kotlin.jvm.functions.Function3

internal class AdyenPendingProcess1(
    private val onResult: (AdyenPendingResponse?) -> Unit,
) : Function3<Boolean, AdyenPendingResponse?, Throwable?, Unit> {
    override fun invoke(
        success: Boolean,
        response: AdyenPendingResponse?,
        error: Throwable?,
    ) {
        // The success flag and error are dropped, so the caller sees only the response, which may
        // be null.
        onResult.invoke(response)
    }
}
