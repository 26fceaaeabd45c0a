/*
 * Routes clicks from several screens through one listener: handler picks a branch, and owner and
 * payload are cast to the types that branch expects, so a mismatched pair throws
 * ClassCastException on click. Codes 0 to 4 handle tip rows, feedback rows, recent-order rows,
 * product customization rows and basket rows; any other code treats owner as a Snackbar and
 * payload as the listener to run.
 */
package com.dravirel.module.presentation.checkout

import android.view.View
import com.dravirel.module.pojos.ProductRatingParam
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.presentation.feedback.FeedbackAdapter
import com.dravirel.module.presentation.order.recent.RecentOrdersFragment
import com.dravirel.module.presentation.product.ProductCustomizationAdapter
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.utils.ItemClickListener
import com.dravirel.module.ui.utils.basket.BasketAdapter
import com.dravirel.module.utils.preference.PreferencesEnums
import storage.PreferenceStore
import com.google.android.material.snackbar.Snackbar

/**
 * Click listener shared by several views; [handler] selects which action runs on the
 * [owner] and [payload] the listener was created with.
 */
class ViewClickHandler(private val handler: Int, private val owner: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (handler) {
            0 -> {
                val adapter = owner as TipOptionAdapter
                val holder = payload as TipOptionAdapter.TipOptionViewHolder
                val position = holder.bindingAdapterPosition
                val tipOption = adapter.getItem(position)
                // The button's selection state, set in onBindViewHolder from the model, decides
                // whether this tap clears or switches the tip.
                val isCurrentlySelected = holder.binding.tipOptionButton.isSelected
                if (isCurrentlySelected) {
                    // Tapping the selected tip unselects it: the tip becomes 0.0 and every option
                    // with the same tipValue is cleared.
                    adapter.servicesModel.setTip(0.0)
                    val displayList = adapter.displayList
                    for (o in displayList) {
                        if (o.tipValue == tipOption!!.tipValue) {
                            o.isSelected = false
                        }
                    }
                } else {
                    // Otherwise only options whose tipValue equals the tapped one stay selected;
                    // with 5 selected, tapping 10 leaves just the 10 options selected.
                    adapter.servicesModel.setTip(tipOption!!.tipValue)
                    val displayList = adapter.displayList
                    for (o in displayList) {
                        o.isSelected = o.tipValue == tipOption.tipValue
                    }
                }
                // A full rebind restyles every row, since the tap can change two rows at once.
                adapter.notifyDataSetChanged()
                // The callback gets the tapped option even after it was unselected, so the
                // receiver must check isSelected to tell the two cases apart.
                adapter.onTipSelected.invoke(tipOption)
            }
            1 -> {
                val adapter = owner as FeedbackAdapter
                val holder = payload as FeedbackAdapter.FeedbackViewHolder
                val position = holder.bindingAdapterPosition
                val feedbackItem = adapter.items[position]
                // Opens the comment box for editing and resets the thumbs and rating before
                // reporting the change.
                holder.binding.productComments.visibility = View.VISIBLE
                holder.setCommentsFocusable(true)
                holder.updateThumbColors(false)
                // The rating is set before the param is built, so the callback always receives 0.0
                // with the current comments.
                holder.rating = 0.0
                adapter.onFeedbackChanged.invoke(
                    ProductRatingParam(
                        feedbackItem.id,
                        feedbackItem.label,
                        holder.rating!!,
                        holder.comments
                    )
                )
                // Focus moves to the comment field only after the callback has run.
                holder.binding.productComments.requestFocus()
            }
            2 -> {
                val holder = owner as RecentOrdersFragment.RecentOrdersAdapter.RecentOrdersViewHolder
                val clickListener = payload as ItemClickListener<Any?>
                // Nothing is sent when the holder has no adapter or the position holds no item.
                val orderId = holder.adapter?.getItem(holder.bindingAdapterPosition)
                if (orderId != null) {
                    clickListener.click(orderId)
                }
            }
            3 -> {
                val adapter = owner as ProductCustomizationAdapter
                val holder = payload as ProductCustomizationAdapter.ItemViewHolder
                val position = holder.bindingAdapterPosition
                val customizationItem = adapter.getItem(position) as ProductCustomizationItem?
                if (customizationItem != null) {
                    // The decrement comes first, and both checks below test the new quantity.
                    customizationItem.quantity--
                    if (customizationItem.hasQuantity && customizationItem.minQuantity > customizationItem.quantity && !customizationItem.isMandatory) {
                        customizationItem.quantity = 0
                    }
                    // Under one unit the item is unselected, mandatory items included; quantity 1
                    // becomes 0 and is unselected.
                    if (customizationItem.quantity < 1) {
                        customizationItem.isSelected = false
                    }
                    adapter.onItemClick.invoke(customizationItem)
                }
            }
            4 -> {
                val holder = owner as BasketAdapter.BasketItemViewHolder
                val adapter = payload as BasketAdapter
                // The row's label text is stored under the CUSTOMIZATION_ITEM_LABEL key and its
                // description under CUSTOMIZATION_ITEM_NAME.
                PreferenceStore.saveString(
                    (if (holder.labelText != null) holder.labelText!!.text else null).toString(),
                    PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key
                )
                PreferenceStore.saveString(
                    (holder.descriptionText?.text).toString(),
                    PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key
                )

                val menuItem = adapter.menuItem
                // The basket lookups on the shared ServicesModel run only when the adapter holds a
                // menuItem.
                if (menuItem != null) {
                    val serviceProduct = menuItem
                    ServicesModel.instance().findInBasket(serviceProduct)
                    ServicesModel.instance().getBasketItemsById(serviceProduct.id)
                }
            }
            else -> {
                // Runs the snackbar action, then dismisses the snackbar.
                val bar = owner as Snackbar
                val listener = payload as View.OnClickListener
                // The wrapped listener runs before the dismiss, so it acts while the snackbar is
                // still shown.
                listener.onClick(v)
                bar.dismiss()
            }
        }
    }
}
