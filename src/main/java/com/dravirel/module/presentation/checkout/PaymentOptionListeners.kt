package com.dravirel.module.presentation.checkout

import com.dravirel.module.pojos.PaymentOption

/** A pick in the payment options bottom sheet; usable wherever the sheet takes a function. */
interface OnBottomSheetPaymentOptionSelectedListener : (PaymentOption) -> Unit {
    fun onPaymentOptionSelected(paymentOption: PaymentOption?)

    override fun invoke(paymentOption: PaymentOption) = onPaymentOptionSelected(paymentOption)
}

/** A pick in a selection dialog; usable wherever the dialog takes a function. */
interface SelectItemListener<T> : (T) -> Unit {
    fun itemSelected(item: T)

    override fun invoke(item: T) = itemSelected(item)
}
