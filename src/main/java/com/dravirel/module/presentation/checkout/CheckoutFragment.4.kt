package com.dravirel.module.presentation.checkout

import com.dravirel.module.databinding.CheckoutFragmentBinding
import com.dravirel.module.pojos.PaymentOption
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.pojos.services.BasketItem
import com.dravirel.module.ui.model.IProductItem
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R
import com.google.android.gms.maps.OnMapReadyCallback
import storage.PreferenceStore
import java.text.NumberFormat

class CheckoutFragment : BaseFragment2(), OnMapReadyCallback {
    private lateinit var activeService: ServiceObject
    private lateinit var binding: CheckoutFragmentBinding

    private lateinit var list: MutableList<IProductItem>
    private var total: Double? = null

    /**
     * Gates every delivery-related row in the basket summary.
     */
    private var orderHasDelivery = false

    private lateinit var basketAdapter: CheckoutAdapter

    companion object {

        fun onPaymentOptionSelected(option: PaymentOption, fragment: CheckoutFragment) {

            option.gatewayName
            option.paymentMethod
            // The model is given the option before updatePaymentOption runs, so the update sees
            // the new choice.
            fragment.model().paymentOption = option
            // Saves the option's name with the "paymentOption" key string.
            PreferenceStore.saveString(fragment.context, option.name, "paymentOption")
            fragment.updatePaymentOption()
        }

        // Basket summary lines: 51 = normal price, 53 = bold price, 54 = deducted amount.
        fun addBasketItems(fragment: CheckoutFragment, percentFormat: NumberFormat, formatter: NumberFormat) {
            if (fragment.model().subtotalPrice > 0)
                fragment.list.add(BasketItem(fragment.getString(R.string.sub_total), formatter.format(fragment.model().subtotalPrice), 53))
            // One discount amount and description serve subtotal, delivery and total discounts;
            // the hasDiscountOn checks decide where it is listed. discountDescription must be
            // non-null whenever one of them passes with discount above 0, or the !! throws.
            if (fragment.model().hasDiscountOnSubtotal() && fragment.model().discount>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.model().discountDescription!!,
                        "-" + formatter.format(fragment.model().discount),
                        54
                    )
                )
            }

            // The wallet deduction is listed right after the subtotal rows for SUBTOTAL, or after
            // the total for TOTAL (see below).
            if (ServicesModel.WalletApplicationType.SUBTOTAL == fragment.model().walletApplicationType && fragment.model().deductionFromWalletInServiceCurrency>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.getString(R.string.wallet),
                        "-" + formatter.format(fragment.model().deductionFromWalletInServiceCurrency),
                        54
                    )
                )
            }

            // Delivery fee, surcharge, delivery VAT, delivery discount and tip are listed only
            // when the order has delivery, whatever their amounts.
            if (fragment.orderHasDelivery) {
                // The fee label joins deliveryFeeLabel1 and the distance label with a space; a
                // null distance label leaves a trailing space.
                if (fragment.model().deliveryPrice > 0)
                    fragment.list.add(
                        BasketItem(
                            fragment.activeService.deliveryFeeLabel1 + " " + fragment.model().deliveryDistanceLabel.orEmpty(),
                            formatter.format(fragment.model().deliveryPrice),
                            51
                        )
                    )

                if (fragment.model().surcharge > 0) {
                    fragment.list.add(
                        BasketItem(
                            if (fragment.model().defaultLocale.language == "ja") formatter.format(fragment.activeService.minimumCharge) + fragment.getString(
                                R.string.surcharge_for_orders
                            ) else fragment.getString(R.string.surcharge_for_orders) + " " + formatter.format(fragment.activeService.minimumCharge),
                            formatter.format(fragment.model().surcharge),
                            54
                        )
                    )
                }

                if (fragment.model().showDeliveryVat && fragment.model().deliveryVatAmount > 0)
                    fragment.list.add(BasketItem(fragment.getString(R.string.delivery_vat), formatter.format(fragment.model().deliveryVatAmount), 51))

                if (fragment.model().hasDiscountOnDelivery() && fragment.model().discount>0) {
                    fragment.list.add(
                        BasketItem(
                            fragment.model().discountDescription!!,
                            "-" + formatter.format(fragment.model().discount),
                            54
                        )
                    )
                }

                if (fragment.model().tip > 0)
                    fragment.list.add(BasketItem(fragment.getString(R.string.tips_for_driver), formatter.format(fragment.model().tip), 51))


            }

            if (fragment.model().showItemsVat && fragment.model().itemsVatAmount > 0)
                // The total_vat string takes two arguments, the formatted percent and a literal
                // "%", so the resource must hold two placeholders in that order.
                fragment.list.add(BasketItem(fragment.getString(R.string.total_vat).format(percentFormat.format(fragment.model().itemsVatPercent), "%"), formatter.format(fragment.model().itemsVatAmount), 51))

            if (fragment.model().showOrderTotalOnApp)
                fragment.list.add(BasketItem(fragment.getString(R.string.total), formatter.format(fragment.model().totalPrice), 53))

            if (fragment.model().hasDiscountOnTotal() && fragment.model().discount>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.model().discountDescription!!,
                        "-" + formatter.format(fragment.model().discount),
                        54
                    )
                )
            }

            if (ServicesModel.WalletApplicationType.TOTAL == fragment.model().walletApplicationType && fragment.model().deductionFromWalletInServiceCurrency>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.getString(R.string.wallet),
                        "-" + formatter.format(fragment.model().deductionFromWalletInServiceCurrency),
                        54
                    )
                )
            }

            // The amount due row appears only when it differs from totalPrice, since the total row
            // would otherwise repeat it. If showOrderTotalOnApp is false and the two are equal,
            // neither figure is listed.
            if (fragment.model().amountDue != fragment.model().totalPrice)

                fragment.list.add(BasketItem(fragment.getString(R.string.amount_due), formatter.format(fragment.model().amountDue), 53))

            fragment.updateBasketView()
        }

        fun addBasketItemsWithSavings(fragment: CheckoutFragment, percentFormat: NumberFormat, formatter: NumberFormat) {


            // Unlike addBasketItems, the VAT row comes right after savings, the total shows
            // amountDueWithoutWalletDeduction, and both wallet rows follow the total whichever
            // walletApplicationType is set.
            if (fragment.model().subtotalPriceIncludingSavings>0) {
                fragment.list.add(BasketItem(fragment.getString(R.string.sub_total), formatter.format(fragment.model().subtotalPriceIncludingSavings), 53))

            }

            if (fragment.model().savings>0) {
                fragment.list.add(BasketItem(fragment.getString(R.string.savings), "-" + formatter.format(fragment.model().savings), 54))

            }

            if(fragment.model().showItemsVat && fragment.model().itemsVatAmount>0) {
                fragment.list.add(BasketItem(
                    fragment.getString(R.string.total_vat)
                        .format(percentFormat.format(fragment.model().itemsVatPercent), "%"),
                    formatter.format(fragment.model().itemsVatAmount),
                    51
                ))
            }


            if(fragment.model().hasDiscountOnSubtotal() && fragment.model().discount > 0) {
                fragment.list.add(
                    BasketItem(
                        fragment.model().discountDescription!!,
                        "-" + formatter.format(fragment.model().discount),
                        54
                    )
                )
            }



            if (fragment.orderHasDelivery) {

                if (fragment.model().deliveryPrice > 0) {
                    fragment.list.add(
                        BasketItem(
                            fragment.activeService.deliveryFeeLabel1 + " " + fragment.model().deliveryDistanceLabel.orEmpty(),
                            formatter.format(fragment.model().deliveryPrice),
                            51
                        )
                    )


                }


                if (fragment.model().surcharge > 0) {
                    fragment.list.add(
                        BasketItem(
                            if (fragment.model().defaultLocale.language == "ja") formatter.format(fragment.activeService.minimumCharge) + fragment.getString(
                                R.string.surcharge_for_orders
                            ) else fragment.getString(R.string.surcharge_for_orders) + " " + formatter.format(
                                fragment.activeService.minimumCharge
                            ),
                            formatter.format(fragment.model().surcharge),
                            54
                        )
                    )
                }

                if (fragment.model().showDeliveryVat && fragment.model().deliveryVatAmount > 0) {
                    fragment.list.add(
                        BasketItem(
                            fragment.getString(R.string.delivery_vat),
                            formatter.format(fragment.model().deliveryVatAmount),
                            51
                        )
                    )
                }

                if (fragment.model().hasDiscountOnDelivery() && fragment.model().discount > 0) {
                    fragment.list.add(
                        BasketItem(
                            fragment.model().discountDescription!!,
                            "-" + formatter.format(fragment.model().discount),
                            54
                        )
                    )
                }


                if (fragment.model().tip > 0)
                    fragment.list.add(
                        BasketItem(
                            fragment.getString(R.string.tips_for_driver),
                            formatter.format(fragment.model().tip),
                            51
                        )
                    )
            }

            if(fragment.model().hasDiscountOnTotal() && fragment.model().discount > 0) {
                fragment.list.add(
                    BasketItem(
                        fragment.model().discountDescription!!,
                        "-" + formatter.format(fragment.model().discount),
                        54
                    )
                )
            }




            if (fragment.model().showOrderTotalOnApp) {
                fragment.list.add(BasketItem(fragment.getString(R.string.total), formatter.format(fragment.model().amountDueWithoutWalletDeduction), 53))

            }

            if (ServicesModel.WalletApplicationType.SUBTOTAL == fragment.model().walletApplicationType && fragment.model().deductionFromWalletInServiceCurrency>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.getString(R.string.wallet),
                        "-" + formatter.format(fragment.model().deductionFromWalletInServiceCurrency),
                        54
                    )
                )
            }

            if (ServicesModel.WalletApplicationType.TOTAL == fragment.model().walletApplicationType && fragment.model().deductionFromWalletInServiceCurrency>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.getString(R.string.wallet),
                        "-" + formatter.format(fragment.model().deductionFromWalletInServiceCurrency),
                        54
                    )
                )
            }

            // This compares amountDue with totalPrice, while the total row in this variant shows
            // amountDueWithoutWalletDeduction, so the two visible figures can match and this row
            // still appear.
            if (fragment.model().amountDue != fragment.model().totalPrice)
                fragment.list.add(BasketItem(fragment.getString(R.string.amount_due), formatter.format(fragment.model().amountDue), 53))

            fragment.updateBasketView()
        }



    }


    private fun updateBasketView() {
        // The unchecked cast throws ClassCastException unless list is actually an ArrayList.
        val adapter = CheckoutAdapter(requireActivity(), list as ArrayList<IProductItem>)
        // The recycler view gets the adapter stored before; the new one is kept for the next call.
        binding.recyclerViewBasket.adapter = basketAdapter
        basketAdapter = adapter
        // The promo button and the amount due label are refreshed after every basket rebuild.
        updatePromoButton()
        binding.totalPrice.text = model().getAmountDueLabel(requireActivity())
    }


}
