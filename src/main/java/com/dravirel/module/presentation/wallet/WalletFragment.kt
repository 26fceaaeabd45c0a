/*
 * Shows the wallet balance and reacts to promo code redemption. The fragment binds the shared
 * ServicesModel and observes the activity-scoped view model's balance LiveData to rebind it. For
 * the lifetime of the view it collects the view model's state flow. A loading state drives the
 * activity's progress bar, and an error shows a dialog. A validated code is applied through the
 * router, then recorded in analytics, the model and the balance.
 */
package com.dravirel.module.presentation.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentWalletBinding
import com.dravirel.module.libs.alertdialog.PromoCodePopup
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WalletFragment : WalletFragmentBase(FragmentTypes.WALLET) {
    lateinit var binding: FragmentWalletBinding
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance and
     * see the balance it emits.
     */
    private val sharedViewModel by activityViewModels<WalletSharedViewModel>()
    val sharedWalletViewModel: WalletSharedViewModel get() = sharedViewModel
    lateinit var promoCodeLayout: PromoCodePopup

    private var alertDialog: PromoCodePopup? = null
    private val cachedItems: MutableMap<Int, View> = LinkedHashMap()

    init {
        setHasOptionsMenu(true)
        setDisplayMode(2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.callback = this@WalletFragment
        binding.model = ServicesModel.instance()
        binding.executePendingBindings()

        // Tied to the view lifecycle, so each recreated view registers a fresh observer and the
        // old one is removed when its view is destroyed.
        sharedViewModel.walletBalance.observe(viewLifecycleOwner, WalletBalanceObserver(this))

        // With this flag set, the built-in header is replaced by the toolbar.
        if(resources.getBoolean(R.bool.showCustomHeaderInWalletFragment)){
            binding.header.visibility = View.GONE
            binding.toolbar.visibility = View.VISIBLE
            // Rotating icon in RTL case
            if (model.defaultLocale.language == "ar") {
                binding.toolbar.navigationIcon?.isAutoMirrored = true
            }
        }

        // Collection runs in the view's lifecycle scope and is cancelled with it; a state flow
        // hands over its current value at once, so a recreated view sees Idle once a one-shot
        // state has been reset.
        sharedViewModel.state.onEach { state ->
            when (state) {
                is WalletUiState.Idle -> {}
                is WalletUiState.Loading -> {
                    mainActivity.showProgressBar(state.progressBarState)
                }
                is WalletUiState.PromoCodeValidated -> {
                    val result = state.result
                    ViewRouter.instance.applyPromo(mainActivity, result) {
                        // When the result has no uid, the promo code is copied into it so the
                        // analytics call below gets an id.
                        if (result.uid == null) {
                            result.uid = result.promoCode
                        }
                        Segment.couponEntered(null, result.uid!!, result.promoCode!!)
                        // The snack is shown only while the fragment still has a view.
                        if (getView() != null) {
                            var message: String = getString(R.string.promo_code_redeemed)
                            // For example, a description of "10% off" adds a second line, while a
                            // null or empty description leaves the redeemed text alone.
                            message += if (result.description.isNullOrEmpty()) "" else "\n${result.description}"
                            viewRouter.showSnack(mainActivity, message)
                        }
                        model.hasPromoCodeRedeemed = true
                        // The code's value goes to the wallet as a cashback push's does (MainActivity):
                        // the balance emitted rebinds this total and the profile's and home's.
                        model.amountInWallet += result.discountValue ?: 0.0
                        sharedViewModel.walletBalance.value = model.amountInWallet
                        binding.executePendingBindings()
                    }
                }
                is WalletUiState.Error -> {
                    showError(state.uiComponent)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        if(resources.getBoolean(R.bool.showCurrencySymbol)) {
            // The total is formatted with the tenant currency and its decimal setting, so the
            // separate currency label is hidden.
            binding.valueTotal.text =
                AppUtils.currencyFormat(
                    context,
                    model.tenantCurrency,
                    model.tenantCurrencyHideDecimals,
                    false
                )
                    .format(model.amountInWallet) ?: ""
            binding.labelCurrency.visibility = View.GONE
        }
    }

    override fun getScreenName(): String {
        return "Wallet"
    }

    override fun clearCache() {
        cachedItems.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views are dropped along with the view.
        clearCache()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
