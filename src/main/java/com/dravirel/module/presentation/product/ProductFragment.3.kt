package com.dravirel.module.presentation.product

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import com.dravirel.module.api.Api
import com.dravirel.module.databinding.ProductFragmentBinding
import com.dravirel.module.presentation.product.revamp.data.ProductDetailsResponse
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

class ProductFragment : BaseFragment() {

    //region Lateinit Properties
    lateinit var binding: ProductFragmentBinding
    /**
     * Must be assigned before addProductToOrder or applyGiftWrapVisibility runs, or the access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelState: ProductDetailsResponse
    //endregion

    //region Properties
    private var quantity: Int? = null
    /**
     * When null, multi-store adds fall back to the active service's id as the selected store.
     */
    private var serviceId: String? = null
    private var adapter: ProductCustomizationAdapter? = null
    private val viewModel: ProductViewModel by viewModels()
    //endregion

    private fun addItemsToCart(fromOrder: Boolean) {
        // The edited-basket lookup below is repeated in all three customized branches, so a change
        // to it has to be made in each.
        if (viewModelState.product?.hasCustomizations() == true) {
            if (model().enableMultiStoreOrders == true) {
                // Reset on every call so nothing carries over from a previous add. With no edited
                // basket match, the product is added with quantity 0 + 1 = 1.
                quantity = 0
                var uuid: String? = null
                if (viewModelState.isFromBasket && model().cartList.isNotEmpty()) {
                    for (cart in model().cartList) {
                        if (cart.isEdited) {
                            // map is used only for its side effects and its results are discarded.
                            // Every store's items are scanned against each edited cart entry.
                            model().basketCart.map {
                                it.items?.map { menuItem ->
                                    if (menuItem.uuid == cart.uuid) {
                                        uuid = menuItem.uuid
                                        // Stored one below the basket line's quantity because the
                                        // call adds 1 back. A basket line of 3 gives quantity 2
                                        // and sends 3, so editing keeps the count.
                                        quantity = if (menuItem.quantity!! > 0) {
                                            menuItem.quantity!! - 1
                                        } else {
                                            if (quantity != null) {
                                                if (quantity!! > 0) (quantity!! - 1) else (menuItem.quantity!! - 1)
                                            } else 0
                                        }
                                        // Copies the edited selections onto the basket line so the
                                        // basket shows the new customization.
                                        menuItem.customizationItems = cart.customizationItems
                                        menuItem.modifierGroups = cart.modifierGroups
                                    }
                                }
                            }
                        }

                    }
                }
                // Ties the add to the matched basket line so it updates that line instead of
                // creating one.
                viewModelState.product?.uuid = uuid ?: ""
                model().addToCartMultiStore(
                    requireActivity(),
                    viewModelState.product!!,
                    (quantity
                        ?: viewModelState.product?.itemsOrdered)!! + 1,
                    viewModelState.sourceCollection,
                    null,
                    shouldUpdateLocalCart = false, storeId = serviceId
                        ?: model().activeService?.id.toString()
                ) {
                    // The basket opens only when the add reports success.
                    if (it != null) openBasket(fromOrder, openNotify = true)
                }
            } else {
                if (!viewModelState.product?.modifierGroups.isNullOrEmpty()) {
                    quantity = 0
                    var uuid: String? = null
                    if (viewModelState.isFromBasket && model().cartList.isNotEmpty()) {
                        for (cart in model().cartList) {
                            if (cart.isEdited) {
                                model().basketCart.map {
                                    it.items?.map { menuItem ->
                                        if (menuItem.uuid == cart.uuid) {
                                            uuid = menuItem.uuid
                                            quantity = if (menuItem.quantity!! > 0) {
                                                menuItem.quantity!! - 1
                                            } else {
                                                if (quantity != null) {
                                                    if (quantity!! > 0) (quantity!! - 1) else (menuItem.quantity!! - 1)
                                                } else 0
                                            }
                                            menuItem.customizationItems = cart.customizationItems
                                            menuItem.modifierGroups = cart.modifierGroups
                                        }
                                    }
                                }
                            }

                        }
                    }
                    viewModelState.product?.uuid = uuid ?: ""
                    // Products with modifier groups are always added with quantity 1. The basket
                    // opens with fromOrder true whatever was passed in.
                    model().addToCart(
                        requireActivity(),
                        viewModelState.product!!,
                        1,
                        viewModelState.sourceCollection,
                        null,
                        shouldUpdateLocalCart = false
                    ) {
                        if (it != null) openBasket(true, openNotify = true)
                    }
                } else {
                    quantity = 0
                    var uuid: String? = null
                    if (viewModelState.isFromBasket && model().cartList.isNotEmpty()) {
                        for (cart in model().cartList) {
                            if (cart.isEdited) {
                                model().basketCart.map {
                                    it.items?.map { menuItem ->
                                        if (menuItem.uuid == cart.uuid) {
                                            uuid = menuItem.uuid
                                            quantity = if (menuItem.quantity!! > 0) {
                                                menuItem.quantity!! - 1
                                            } else {
                                                if (quantity != null) {
                                                    if (quantity!! > 0) (quantity!! - 1) else (menuItem.quantity!! - 1)
                                                } else 0
                                            }
                                            menuItem.customizationItems = cart.customizationItems
                                            menuItem.modifierGroups = cart.modifierGroups
                                        }
                                    }
                                }
                            }

                        }
                    }
                    viewModelState.product?.uuid = uuid ?: ""
                    model().addToCart(
                        requireActivity(),
                        viewModelState.product!!,
                        (quantity
                            ?: viewModelState.product?.itemsOrdered)!! + 1,
                        viewModelState.sourceCollection,
                        null,
                        shouldUpdateLocalCart = false
                    ) {
                        if (it != null) openBasket(fromOrder, openNotify = true)
                    }
                }
            }
        } else {
            if (model().enableMultiStoreOrders == true) {
                // The quantities differ between paths. The multi-store path sends itemsOrdered as
                // is, while the single-store path below sends itemsOrdered + 1. With itemsOrdered
                // 2, these send 2 and 3.
                model().addToCartMultiStore(
                    requireActivity(),
                    viewModelState.product!!,
                    viewModelState.product?.itemsOrdered ?: 1,
                    viewModelState.sourceCollection,
                    null,
                    shouldUpdateLocalCart = false, storeId = serviceId
                        ?: model().activeService?.id.toString()
                ) {
                    if (it != null) openBasket(fromOrder, openNotify = true)
                }
            } else {
                model().addToCart(
                    requireActivity(),
                    viewModelState.product!!,
                    (viewModelState.product?.itemsOrdered ?: 1) + 1,
                    viewModelState.sourceCollection,
                    null,
                    shouldUpdateLocalCart = false
                ) {
                    if (it != null) openBasket(fromOrder, openNotify = true)
                }
            }
        }
    }

    fun addProductToOrder() {
        // An out-of-stock product does nothing unless notify-me is enabled.
        if (viewModelState.product?.outOfStock == true && !model().enableNotifyMe) return

        /* Notify Me */
        if (viewModelState.product?.outOfStock == true && model().enableNotifyMe) {
            // Sends the negation of the current notify-me flag, so each tap toggles the
            // subscription. The !! throws if that flag is null.
            Api.getInstance().addToNotifyProducts(
                requireActivity(), binding.root, viewModelState.product!!,
                !viewModelState.product?.isNotifyMeProduct!!
            ) {
                // The button is refreshed only after the request succeeds.
                if (it) {
                    updateNotifyMeButton()
                }
            }
            // Out-of-stock products never reach the cart.
            return
        }

        // Mandatory sections are checked before minimum selections, and only the first failing
        // message is shown.
        if (viewModelState.product?.hasCustomizations() == true) {
            val error =
                viewModelState.product?.checkForMandatorySection(requireContext())
            if (error.isNullOrEmpty()) {
                val checkMinimumSelectionLimit =
                    viewModelState.product?.checkMinimumSelectionLimit(
                        requireContext(), null
                    ) ?: ""
                if (checkMinimumSelectionLimit.isEmpty()) {
                    // Customized products always pass fromOrder true. Other products read it from
                    // the popOnAddToOrder resource.
                    addItemsToCart(true)
                } else {
                    AppUtils.showError(
                        checkMinimumSelectionLimit
                    )
                }
            } else {
                AppUtils.showError(error)
            }
        } else {
            val fromOrder = resources.getBoolean(R.bool.popOnAddToOrder)
            addItemsToCart(fromOrder)
        }
    }

    private fun applyGiftWrapVisibility() {
        // Gift-wrap products hide the favorite, related, recommendation and add/customize
        // controls. Nothing here makes them visible again.
        if (viewModelState.product?.isGiftWrapProduct == true) {
            binding.favoriteLayout.visibility = View.GONE
            binding.recommendedProducts.visibility = View.GONE
            binding.relatedProducts.visibility = View.GONE
            binding.relatedSubcategories.visibility = View.GONE
            binding.relatedSupplier.visibility = View.GONE
            binding.additivesButton.visibility = View.GONE
            binding.addButtonLayout1.visibility = View.GONE
            binding.customizationLayout.visibility = View.GONE
        }
        // A missing key reads as an empty string, which counts as no deferred link.
        val differedLink = ServicesModel.context.getSharedPreferences(
            "dravirel_preferences", Context.MODE_PRIVATE
        ).getString("differedLink", "")
        if (!differedLink.isNullOrEmpty()) {
            model().clearDifferedLink()
        }
    }

}
