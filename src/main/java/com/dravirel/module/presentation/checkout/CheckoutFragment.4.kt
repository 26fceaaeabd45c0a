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
            fragment.m().paymentOption = option
            // Saves the option's name with the "paymentOption" key string.
            PreferenceStore.saveString(fragment.context, option.name, "paymentOption")
            fragment.updatePaymentOption()
        }

        // Basket summary lines: 51 = normal price, 53 = bold price, 54 = deducted amount.
        fun addBasketItems(fragment: CheckoutFragment, percentFormat: NumberFormat, formatter: NumberFormat) {
            if (fragment.m().subtotalPrice > 0)
                fragment.list.add(BasketItem(fragment.getString(R.string.sub_total), formatter.format(fragment.m().subtotalPrice), 53))
            // One discount amount and description serve subtotal, delivery and total discounts;
            // the hasDiscountOn checks decide where it is listed. discountDescription must be
            // non-null whenever one of them passes with discount above 0, or the !! throws.
            if (fragment.m().hasDiscountOnSubtotal() && fragment.m().discount>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.m().discountDescription!!,
                        "-" + formatter.format(fragment.m().discount),
                        54
                    )
                )
            }

            // The wallet deduction is listed right after the subtotal rows for SUBTOTAL, or after
            // the total for TOTAL (see below).
            if (ServicesModel.WalletApplicationType.SUBTOTAL == fragment.m().walletApplicationType && fragment.m().deductionFromWalletInServiceCurrency>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.getString(R.string.wallet),
                        "-" + formatter.format(fragment.m().deductionFromWalletInServiceCurrency),
                        54
                    )
                )
            }

            // Delivery fee, surcharge, delivery VAT, delivery discount and tip are listed only
            // when the order has delivery, whatever their amounts.
            if (fragment.orderHasDelivery) {
                // The fee label joins deliveryFeeLabel1 and the distance label with a space; a
                // null distance label leaves a trailing space.
                if (fragment.m().deliveryPrice > 0)
                    fragment.list.add(
                        BasketItem(
                            fragment.activeService.deliveryFeeLabel1 + " " + fragment.m().deliveryDistanceLabel.orEmpty(),
                            formatter.format(fragment.m().deliveryPrice),
                            51
                        )
                    )

                if (fragment.m().surcharge > 0) {
                    fragment.list.add(
                        BasketItem(
                            if (fragment.m().defaultLocale.language == "ja") formatter.format(fragment.activeService.minimumCharge) + fragment.getString(
                                R.string.surcharge_for_orders
                            ) else fragment.getString(R.string.surcharge_for_orders) + " " + formatter.format(fragment.activeService.minimumCharge),
                            formatter.format(fragment.m().surcharge),
                            54
                        )
                    )
                }

                if (fragment.m().showDeliveryVat && fragment.m().deliveryVatAmount > 0)
                    fragment.list.add(BasketItem(fragment.getString(R.string.delivery_vat), formatter.format(fragment.m().deliveryVatAmount), 51))

                if (fragment.m().hasDiscountOnDelivery() && fragment.m().discount>0) {
                    fragment.list.add(
                        BasketItem(
                            fragment.m().discountDescription!!,
                            "-" + formatter.format(fragment.m().discount),
                            54
                        )
                    )
                }

                if (fragment.m().tip > 0)
                    fragment.list.add(BasketItem(fragment.getString(R.string.tips_for_driver), formatter.format(fragment.m().tip), 51))


            }

            if (fragment.m().showItemsVat && fragment.m().itemsVatAmount > 0)
                // The total_vat string takes two arguments, the formatted percent and a literal
                // "%", so the resource must hold two placeholders in that order.
                fragment.list.add(BasketItem(fragment.getString(R.string.total_vat).format(percentFormat.format(fragment.m().itemsVatPercent), "%"), formatter.format(fragment.m().itemsVatAmount), 51))

            if (fragment.m().showOrderTotalOnApp)
                fragment.list.add(BasketItem(fragment.getString(R.string.total), formatter.format(fragment.m().totalPrice), 53))

            if (fragment.m().hasDiscountOnTotal() && fragment.m().discount>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.m().discountDescription!!,
                        "-" + formatter.format(fragment.m().discount),
                        54
                    )
                )
            }

            if (ServicesModel.WalletApplicationType.TOTAL == fragment.m().walletApplicationType && fragment.m().deductionFromWalletInServiceCurrency>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.getString(R.string.wallet),
                        "-" + formatter.format(fragment.m().deductionFromWalletInServiceCurrency),
                        54
                    )
                )
            }

            // The amount due row appears only when it differs from totalPrice, since the total row
            // would otherwise repeat it. If showOrderTotalOnApp is false and the two are equal,
            // neither figure is listed.
            if (fragment.m().amountDue != fragment.m().totalPrice)

                fragment.list.add(BasketItem(fragment.getString(R.string.amount_due), formatter.format(fragment.m().amountDue), 53))

            fragment.updateBasketView()
        }

        fun addBasketItemsWithSavings(fragment: CheckoutFragment, percentFormat: NumberFormat, formatter: NumberFormat) {


            // Unlike addBasketItems, the VAT row comes right after savings, the total shows
            // amountDueWithoutWalletDeduction, and both wallet rows follow the total whichever
            // walletApplicationType is set.
            if (fragment.m().subtotalPriceIncludingSavings>0) {
                fragment.list.add(BasketItem(fragment.getString(R.string.sub_total), formatter.format(fragment.m().subtotalPriceIncludingSavings), 53))

            }

            if (fragment.m().savings>0) {
                fragment.list.add(BasketItem(fragment.getString(R.string.savings), "-" + formatter.format(fragment.m().savings), 54))

            }

            if(fragment.m().showItemsVat && fragment.m().itemsVatAmount>0) {
                fragment.list.add(BasketItem(
                    fragment.getString(R.string.total_vat)
                        .format(percentFormat.format(fragment.m().itemsVatPercent), "%"),
                    formatter.format(fragment.m().itemsVatAmount),
                    51
                ))
            }


            if(fragment.m().hasDiscountOnSubtotal() && fragment.m().discount > 0) {
                fragment.list.add(
                    BasketItem(
                        fragment.m().discountDescription!!,
                        "-" + formatter.format(fragment.m().discount),
                        54
                    )
                )
            }



            if (fragment.orderHasDelivery) {

                if (fragment.m().deliveryPrice > 0) {
                    fragment.list.add(
                        BasketItem(
                            fragment.activeService.deliveryFeeLabel1 + " " + fragment.m().deliveryDistanceLabel.orEmpty(),
                            formatter.format(fragment.m().deliveryPrice),
                            51
                        )
                    )


                }


                if (fragment.m().surcharge > 0) {
                    fragment.list.add(
                        BasketItem(
                            if (fragment.m().defaultLocale.language == "ja") formatter.format(fragment.activeService.minimumCharge) + fragment.getString(
                                R.string.surcharge_for_orders
                            ) else fragment.getString(R.string.surcharge_for_orders) + " " + formatter.format(
                                fragment.activeService.minimumCharge
                            ),
                            formatter.format(fragment.m().surcharge),
                            54
                        )
                    )
                }

                if (fragment.m().showDeliveryVat && fragment.m().deliveryVatAmount > 0) {
                    fragment.list.add(
                        BasketItem(
                            fragment.getString(R.string.delivery_vat),
                            formatter.format(fragment.m().deliveryVatAmount),
                            51
                        )
                    )
                }

                if (fragment.m().hasDiscountOnDelivery() && fragment.m().discount > 0) {
                    fragment.list.add(
                        BasketItem(
                            fragment.m().discountDescription!!,
                            "-" + formatter.format(fragment.m().discount),
                            54
                        )
                    )
                }


                if (fragment.m().tip > 0)
                    fragment.list.add(
                        BasketItem(
                            fragment.getString(R.string.tips_for_driver),
                            formatter.format(fragment.m().tip),
                            51
                        )
                    )
            }

            if(fragment.m().hasDiscountOnTotal() && fragment.m().discount > 0) {
                fragment.list.add(
                    BasketItem(
                        fragment.m().discountDescription!!,
                        "-" + formatter.format(fragment.m().discount),
                        54
                    )
                )
            }




            if (fragment.m().showOrderTotalOnApp) {
                fragment.list.add(BasketItem(fragment.getString(R.string.total), formatter.format(fragment.m().amountDueWithoutWalletDeduction), 53))

            }

            if (ServicesModel.WalletApplicationType.SUBTOTAL == fragment.m().walletApplicationType && fragment.m().deductionFromWalletInServiceCurrency>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.getString(R.string.wallet),
                        "-" + formatter.format(fragment.m().deductionFromWalletInServiceCurrency),
                        54
                    )
                )
            }

            if (ServicesModel.WalletApplicationType.TOTAL == fragment.m().walletApplicationType && fragment.m().deductionFromWalletInServiceCurrency>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.getString(R.string.wallet),
                        "-" + formatter.format(fragment.m().deductionFromWalletInServiceCurrency),
                        54
                    )
                )
            }

            // This compares amountDue with totalPrice, while the total row in this variant shows
            // amountDueWithoutWalletDeduction, so the two visible figures can match and this row
            // still appear.
            if (fragment.m().amountDue != fragment.m().totalPrice)
                fragment.list.add(BasketItem(fragment.getString(R.string.amount_due), formatter.format(fragment.m().amountDue), 53))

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
        binding.totalPrice.text = m().getAmountDueLabel(requireActivity())
    }


}
