package com.dravirel.module.presentation.product

import android.view.View
import androidx.core.view.isVisible
import com.talnelio.R
import com.dravirel.module.databinding.ProductFragmentBinding
import com.dravirel.module.presentation.product.revamp.data.ProductDetailsResponse
import com.dravirel.module.utils.AppUtils
import compat.ThemeResources

/**
 * Each button change is made on both copies of the controls (addItem/addItem1,
 * addButtonLayout/addButtonLayout1), which must be kept in step.
 */
class ProductFragment : ProductFragmentBase() {

    private lateinit var binding: ProductFragmentBinding
    /**
     * Stays null until set; callers below treat null as a quantity of 1.
     */
    private var quantity: Int? = null
    private lateinit var viewModelState: ProductDetailsResponse

    /**
     * A null or zero selectedCount means the count text is taken from the product's own counter
     * instead.
     */
    fun refreshProductViews(selectedCount: Int?) {
        binding.apply {
            // Non-editable products hide both add-button layouts and skip all button styling.
            if (viewModelState.isEditable()) {
                addButtonLayout.visibility = View.VISIBLE

                if (viewModelState.product?.outOfStock == true) {

                    // With notify-me enabled, only the text is set here. Styling is left to
                    // updateNotifyMeButton.
                    if (viewModel().enableNotifyMe) {
                        addItem.text = getString(R.string.notify_me)
                        addItem1.text = getString(R.string.notify_me)
                        updateNotifyMeButton()
                    } else {
                        addItem.alpha = 0.7f
                        addItem.text = getString(R.string.out_of_stock)
                        addItem.setTextColor(
                            ThemeResources.ColorCompat.getColor(requireContext(), R.color.outOfStockTextColor)
                        )
                        addButtonLayout.background = ThemeResources.DrawableProvider.getDrawable(
                            requireContext(),
                            R.drawable.add_item_product_background_oos
                        )

                        addItem1.alpha = 0.7f
                        addItem1.text = getString(R.string.out_of_stock)
                        addItem1.setTextColor(
                            ThemeResources.ColorCompat.getColor(requireContext(), R.color.outOfStockTextColor)
                        )
                        addButtonLayout1.background = ThemeResources.DrawableProvider.getDrawable(
                            requireContext(),
                            R.drawable.add_item_product_background_oos
                        )

                    }
                } else {
                    if (viewModelState.product?.isItemSelected == true && viewModelState.product?.hasCustomizations() == false) {
                        addItem.visibility = View.GONE
                        // Every refresh that lands in this branch raises counter by one, so the
                        // count grows with each call, not only with user taps.
                        viewModelState.counter = viewModelState.counter.plus(1)
                        viewModelState.addNewCustomizedItem=false
                        itemCount.text = if (selectedCount == null || selectedCount == 0) {
                            // Prefer the counter text, fall back to the ordered count
                            viewModelState.product?.let { product ->
                                val itemsOrdered = product.itemsOrdered
                                // A null id becomes the string "null" through toString().
                                viewModelState.product?.itemsCounter(
                                    viewModelState.product?.id.toString()
                                ) ?: viewModelState.product?.itemsCount(itemsOrdered)
                            }
                        } else {
                            viewModelState.product?.itemsCount(selectedCount)
                        }

                        addItem1.visibility = View.GONE
                        itemCount1.text = viewModelState.product?.itemsCount()


                        // Without the nav bar, the selected item's button layouts are hidden
                        // rather than restyled.
                        if (resources.getBoolean(R.bool.showNavBar)) {
                            addButtonLayout.background = ThemeResources.DrawableProvider.getDrawable(
                                requireContext(),
                                R.drawable.add_item_product_background_selected
                            )
                            addButtonLayout1.background = ThemeResources.DrawableProvider.getDrawable(
                                requireContext(),
                                R.drawable.add_item_product_background_selected
                            )
                        } else {
                            addButtonLayout.isVisible= false
                            addButtonLayout1.isVisible= false
                        }
                        // The add/remove controls are toggled only when items are not added
                        // directly from the product view.
                        if (!viewModel().addToOrderOnProductView) {
                            addRemove.visibility = View.VISIBLE
                            addRemove1.visibility = View.VISIBLE
                        }
                    } else {
                        addItem.alpha = 1f
                        addItem.text = getString(R.string.add_to_basket)
                        addItem.visibility = View.VISIBLE

                        addItem1.alpha = 1f
                        addItem1.text = getString(R.string.add_to_basket)
                        addItem1.visibility = View.VISIBLE

                        if (!viewModel().addToOrderOnProductView) {
                            addRemove.visibility = View.GONE
                            addRemove1.visibility = View.GONE
                        }
                        if (resources.getBoolean(R.bool.showNavBar)) {
                            addButtonLayout.background = ThemeResources.DrawableProvider.getDrawable(
                                requireContext(),
                                R.drawable.add_item_product_background
                            )
                            addButtonLayout1.background = ThemeResources.DrawableProvider.getDrawable(
                                requireContext(),
                                R.drawable.add_item_product_background
                            )
                        } else {
                            addButtonLayout.isVisible=false
                            addButtonLayout1.isVisible=false
                        }
                    }
                }
            } else {
                addButtonLayout.isVisible= false
                addButtonLayout1.isVisible= false
            }
        }
        viewModel().calculateBasket()
        // Both branches overwrite itemCount1, and the second also overwrites itemCount, so these
        // values replace whatever the block above set. The !! calls require product, totalPrice
        // and itemsOrdered to be non-null here and throw otherwise.
        val totalProductPrice = if (!viewModel().addToOrderOnProductView) {
            binding.itemCount1.text =
                viewModelState.product?.itemsCount(viewModelState.product?.itemsOrdered!!)
            // E.g. totalPrice 4.0 with itemsOrdered 3 gives 12.0.
            viewModelState.product?.totalPrice!! * viewModelState.product?.itemsOrdered!!
        } else {
            binding.itemCount.text = viewModelState.product?.itemsCount(quantity ?: 1)
            binding.itemCount1.text = viewModelState.product?.itemsCount(quantity ?: 1)
            // A null quantity counts as 1, so totalPrice 2.5 shows 2.5.
            viewModelState.product?.totalPrice!! * (quantity ?: 1)
        }

        // This uses isOutOfStock, not the outOfStock flag checked above, and it runs even when the
        // product is not editable. Nothing in this method shows or re-enables these views again.
        if (viewModelState.product?.isOutOfStock == true) {
            binding.addRemove.isVisible=false
            binding.viewOrderTextView.isVisible= false
            binding.totalPrice.isVisible= false
            binding.addToOrderLayout.setBackgroundResource(R.drawable.bg_bottombar_grey)

            binding.addToOrderLayout.setBackgroundResource(R.drawable.bg_bottombar_grey)
            binding.outOfStockTextView.isVisible= true
            binding.addToOrderLayout.isEnabled = false
        }
        binding.totalPrice.text =
            AppUtils.currencyFormat(
                context,
                viewModelState.product?.service?.currency,
                false
            ).format(totalProductPrice)
    }

}
