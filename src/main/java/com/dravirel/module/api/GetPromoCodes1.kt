/*
 * Hands the promo list to the caller without copying it, typed as a list of non-null items.
 */
package com.dravirel.module.api

import com.dravirel.module.presentation.checkout.promo.model.PromoResponseItem
import kotlin.jvm.functions.Function3

internal class GetPromoCodes1(
    private val onResult: (List<PromoResponseItem>?) -> Unit,
) :
    Function3<Boolean, List<PromoResponseItem?>?, Throwable?, Unit> {
    override fun invoke(
        success: Boolean,
        promoList: List<PromoResponseItem?>?,
        error: Throwable?,
    ) {
        onResult.invoke(
            promoList as List<PromoResponseItem>?
        )
    }
}
