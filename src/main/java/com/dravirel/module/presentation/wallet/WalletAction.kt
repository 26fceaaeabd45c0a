/*
 * Requests the wallet screen sends; ValidatePromoCode carries the typed code.
 */
package com.dravirel.module.presentation.wallet

sealed class WalletAction {
    data class ValidatePromoCode(val promoCode: String) : WalletAction()
}
