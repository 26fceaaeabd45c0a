/*
 * Adapts a three-argument order-count callback into one that receives only the response, which may
 * be null; the flag and error are dropped.
 */
package com.dravirel.module.api

import com.dravirel.module.domain.model.response.OrderCountResponse
import kotlin.jvm.functions.Function3

internal class GetOrdersDailyCountLimit1(
    private val onResult: (OrderCountResponse?) -> Unit,
) : Function3<Boolean, OrderCountResponse?, Throwable?, Unit> {
    override fun invoke(
        success: Boolean,
        response: OrderCountResponse?,
        error: Throwable?,
    ) {
        onResult.invoke(response)
    }
}
