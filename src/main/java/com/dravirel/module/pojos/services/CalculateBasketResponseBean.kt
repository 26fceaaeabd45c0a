/*
 * Holds the result of pricing a basket: its items, totals with and without savings, VAT split
 * between items and delivery, and the wallet deduction with its application type, plus a nullable
 * error code, title and description.
 */
package com.dravirel.module.pojos.services

import com.dravirel.module.pojos.MissingItem
import com.dravirel.module.ui.model.ServicesModel

/**
 * Only missingItems is mutable and has a default, so callers may leave it out and set it later;
 * the other nullable fields must still be passed.
 */
data class CalculateBasketResponseBean(
    val amountDue: Double,
    val amountDueWithoutWalletDeduction: Double,
    val basketItems: List<BasketItem>,
    val deductionFromWalletInServiceCurrency: Double,
    val deliveryDistance: Double,
    val deliveryDistanceLabel: String,
    val deliveryPrice: Double,
    val deliveryVatAmount: Double,
    val deliveryVatPercent: Double,
    val discount: Double,
    val discountDescription: String,
    val isPricingValid: Boolean,
    val itemCount: Int,
    val itemsVatAmount: Double,
    val itemsVatPercent: Double,
    val notDiscountedDeliveryVatAmount: Double,
    val notDiscountedItemsVatAmount: Double,
    val notDiscountedTotalVatAmount: Double,
    val pricingDescription: String,
    val savings: Double,
    val showOrderTotalOnApp: Boolean,
    val subtotalPrice: Double,
    val subtotalPriceIncludingSavings: Double,
    val surcharge: Double,
    val totalPrice: Double,
    val totalPriceIncludingSavings: Double,
    val totalVatAmount: Double,
    val walletApplicationType: ServicesModel.WalletApplicationType,
    var missingItems: List<MissingItem>? = null,
    val errorCode: Int?,
    val title: String?,
    val description: String?
)
