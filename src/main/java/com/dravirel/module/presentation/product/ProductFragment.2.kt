package com.dravirel.module.presentation.product

import android.widget.Toast
import com.talnelio.R
import com.dravirel.module.databinding.ProductFragmentBinding
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.presentation.product.revamp.data.ProductDetailsResponse
import com.dravirel.module.ui.model.EventManager

/**
 * Product detail screen whose addToCart() picks one of four add-to-cart requests, depending on
 * customizations and on whether multi-store orders are enabled.
 */
class ProductFragment : ProductFragmentBase() {

    lateinit var binding: ProductFragmentBinding
    var adapter: ProductCustomizationAdapter? = null
    lateinit var viewModelState: ProductDetailsResponse
    var customizationItem: ProductCustomizationItem? = null
    var serviceId: String? = null
    /**
     * Last quantity of this product reported by a cart response; stays null until the first
     * response has arrived, so the requested quantity then falls back to itemsOrdered.
     */
    var quantity: Int? = null
    lateinit var viewModelDelegate: Lazy<ProductViewModel>

    /**
     * Adds the current product to the cart through the services model. Once the basket
     * response arrives, the quantity display is refreshed and the [EventManager] is notified
     * so the grid item and the cart stay in sync.
     */
    fun addToCart() {

        // guard: sold-out products can never be added
        if (viewModelState.product?.outOfStock == true) return

        // guard: a single-selection product whose item is already selected is not added again
        if (viewModelState.product?.isSingleSelection == true && viewModelState.product?.isItemSelected() == true) return

        // When addToOrderOnProductView is true, no cart request is sent here and the views are
        // only refreshed, with no quantity.
        if (!servicesModel().addToOrderOnProductView) {
            if (viewModelState.product?.hasCustomizations() == true) {
                // the product has customizations/modifier groups that must be selected
                // before it can be added to the cart
                if (customizationItem == null) {
                    // No customization was chosen, so a short toast naming the required selection
                    // is shown and nothing is sent.
                    Toast.makeText(
                        context,
                        String.format(
                            context?.getString(R.string.mendatory_msg).toString(),
                            if (servicesModel().enableModifier == true) {
                                // The label comes from the first modifier group when modifiers are
                                // enabled and from the first customization item otherwise.
                                viewModelState.product?.modifierGroups?.get(0)?.label
                            } else {
                                viewModelState.product?.customizationItems?.get(0)?.label
                            }
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Returning here keeps a customizable product from reaching the cart without a
                    // selection.
                    return
                }
                // Multi-store requests also send a service id: the fragment's serviceId when set,
                // otherwise the active service's id.
                if (servicesModel().enableMultiStoreOrders == true) {
                    // multi-store: add via cross-store compatible method
                    servicesModel().addToCartMultiStore(
                        from = requireActivity(),
                        product = (viewModelState.product!!),
                        quantity = (if (quantity != null) {
                            // The base is the larger of itemsOrdered and the tracked quantity,
                            // plus one; itemsOrdered 2 and quantity 3 request 4.
                            if (viewModelState.product?.itemsOrdered!! > quantity!!) viewModelState.product?.itemsOrdered!!
                            else quantity!!
                        } else {
                            viewModelState.product?.itemsOrdered!!
                        }) + 1,
                        source = viewModelState.sourceCollection,
                        null,
                        isScheduleOrder = false,
                        storeId = serviceId ?: servicesModel().activeService?.id.toString()
                    ) {
                        if (it?.data != null) {
                            // Every parent item in the response is scanned, so a later match
                            // overwrites an earlier one; with no match, quantity keeps its
                            // previous value.
                            it.data?.items?.values?.map { parentItem ->
                                parentItem.items?.map { itemResp ->
                                    if (itemResp.productId == viewModelState.product?.id)
                                        quantity = itemResp.quantity
                                }
                            }
                            refreshProductViews(quantity)
                            // The grid item and cart events fire only when the product has an id,
                            // keeping the list and cart in step with this screen.
                            viewModelState.product?.id?.let { pId ->
                                EventManager.getInstance().updateGridItem(pId)
                                EventManager.getInstance().updateCart()
                            }
                        }
                    }
                } else {
                    // single-store: add via single-store method
                    if (!viewModelState.product?.modifierGroups.isNullOrEmpty()) {
                        servicesModel().addToCart(from = requireActivity(),
                            product = (viewModelState.product!!),
                            quantity = if (quantity != null) {
                                if (viewModelState.product?.itemsOrdered!! > quantity!!) viewModelState.product?.itemsOrdered!!
                                else quantity!! + 1
                            } else {
                                // With no tracked quantity, this asks for one more than
                                // itemsOrdered.
                                viewModelState.product?.itemsOrdered!! + 1
                            },
                            source = viewModelState.sourceCollection,
                            null,
                            isScheduleOrder = false,
                            onOrderSuccess = {
                                if (it?.data != null) {
                                    val productDetails =
                                        it.data?.items?.filter { itemResponse ->
                                            itemResponse.productId == viewModelState.product?.id
                                        }
                                    // Only the first response entry matching this product's id
                                    // sets the tracked quantity.
                                    quantity = productDetails?.get(0)?.quantity
                                    // The modifier path also stores the uuid of the cart entry
                                    // returned in the response.
                                    viewModelState.product?.uuid =
                                        productDetails?.get(0)?.uuid.toString()
                                    refreshProductViews(quantity)
                                    viewModelState.product?.id?.let { pId ->
                                        EventManager.getInstance().updateGridItem(pId)
                                        EventManager.getInstance().updateCart()
                                    }
                                }
                            })
                    } else {
                        servicesModel().addToCart(from = requireActivity(),
                            product = (viewModelState.product!!),
                            quantity = (if (quantity != null) {
                                if (viewModelState.product?.itemsOrdered!! > quantity!!) viewModelState.product?.itemsOrdered!!
                                else quantity!!
                            } else {
                                viewModelState.product?.itemsOrdered!!
                            }) + 1,
                            source = viewModelState.sourceCollection,
                            null,
                            isScheduleOrder = false,
                            onOrderSuccess = {
                                if (it?.data != null) {
                                    val productDetails =
                                        it.data?.items?.filter { itemResponse ->
                                            itemResponse.productId == viewModelState.product?.id
                                        }
                                    quantity = productDetails?.get(0)?.quantity
                                    refreshProductViews(quantity)
                                    viewModelState.product?.id?.let { pId ->
                                        EventManager.getInstance().updateGridItem(pId)
                                        EventManager.getInstance().updateCart()
                                    }
                                }
                            })
                    }
                }
            } else if (servicesModel().enableMultiStoreOrders == true) {
                // no customizations, multi-store: the new quantity comes from the displayed count
                servicesModel().addToCartMultiStore(
                    from = requireActivity(),
                    product = (viewModelState.product!!),
                    quantity = binding.itemCount.text.toString().toInt() + 1,
                    source = viewModelState.sourceCollection,
                    null,
                    isScheduleOrder = false,
                    storeId = serviceId ?: servicesModel().activeService?.id.toString()
                ) {
                    if (it?.data != null) {
                        // The count text has not changed yet, so this reads the same value the
                        // request used and shows one more.
                        refreshProductViews(binding.itemCount.text.toString().toInt() + 1)
                        viewModelState.product?.id?.let { pId ->
                            EventManager.getInstance().updateGridItem(pId)
                            EventManager.getInstance().updateCart()
                        }
                    }
                }
            } else {
                // no customizations, single-store: standard add-to-cart
                val quantityToAdd = viewModelState.product!!.itemsOrdered + 1
                servicesModel().addToCart(
                    from = requireActivity(),
                    product = (viewModelState.product!!),
                    quantity = quantityToAdd,
                    source = viewModelState.sourceCollection,
                    null,
                    isScheduleOrder = false,
                    onOrderSuccess = {
                        if (it?.data != null) {
                            // The views show the requested quantity, not a value read back from
                            // the response.
                            refreshProductViews(quantityToAdd)
                            viewModelState.product?.id?.let { pId ->
                                EventManager.getInstance().updateGridItem(pId)
                                EventManager.getInstance().updateCart()
                            }
                        }
                    })
            }
        } else {
            // products are not added from the product view: refresh without a quantity
            refreshProductViews(null)
        }
    }
}
