/*
 * Turns one View.OnClickListener into several click handlers, picking the branch by the integer
 * type code and casting owner and payload to the pair of objects that branch expects. Each
 * construction site must pass a matching code and pair, or the casts throw ClassCastException when
 * the view is tapped. The branches cover these cases: saving a grid cell label and forwarding the
 * selection, validating a banner promo code, toggling wallet payment at checkout, rating a
 * questionnaire item, lowering a customization quantity, opening a settings URL, and, by default,
 * forwarding a grid adapter selection.
 */
package com.dravirel.module.feature_search.presentation.search

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.pojos.BannerDto
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.presentation.banner.BannerEvent
import com.dravirel.module.presentation.banner.BannerFragment
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.presentation.feedback.QuestionnaireAdapter
import com.dravirel.module.presentation.product.ProductCustomizationAdapter
import com.dravirel.module.presentation.setting.SettingsFragment
import com.dravirel.module.ui.utils.ItemSelectionHandler
import com.dravirel.module.ui.utils.ItemsGridViewAdapter
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import kotlin.jvm.internal.Ref
import storage.PreferenceStore

/** Shared click listener; [type] selects which handler runs for [owner] and [payload]. */
class SearchActionClickListener(
    val type: Int,
    val owner: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val cell = owner as MenuItemPagingAdapter.GridCellViewHolder
                val self = payload as MenuItemPagingAdapter
                // Kotlin turns a null labelText into the string "null" here, because toString is
                // called on the null result of the safe call.
                PreferenceStore.saveString(cell.labelText?.text.toString(), PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key)
                val listener: ItemSelectionHandler? = self.clickListener
                if (listener != null) {
                    listener.intervalInMillis = 0L
                    // The menu item is looked up by the id of the item at the cell's current
                    // adapter position; if peek returns null, a null id is passed to the lookup.
                    val model = self.servicesModel.findMenuItemById(self.peek(cell.bindingAdapterPosition)?.id)
                    listener.handleClick(cell.bindingAdapterPosition, model)
                }
            }
            1 -> {
                val self = owner as BannerFragment
                val item = payload as BannerDto
                // The !! throws NullPointerException when the banner has no promo code.
                self.bannerViewModel.onEvent(BannerEvent.CallValidatePromoCode(item.promoCode!!))
            }
            2 -> {
                val self = owner as CheckoutFragment
                val element = payload as TextView
                // The button text names the action the next tap will take: after wallet payment is
                // switched off, the label offers to use the wallet amount again.
                val payWithWallet = self.model.isPayWithWallet
                if (payWithWallet) {
                    self.model.isPayWithWallet = false
                    element.setText(element.getResources().getString(R.string.use_wallet_amount))
                } else if (!payWithWallet) {
                    self.model.isPayWithWallet = true
                    element.setText(element.getResources().getString(R.string.dont_use_wallet_amount))
                }
                // The basket is rebuilt after either branch, with the flag already updated.
                self.initializeBasket()
            }
            3 -> {
                val self = owner as QuestionnaireAdapter
                val viewHolder = payload as QuestionnaireAdapter.QuestionHolder
                // A holder that has been removed or not yet bound reports NO_POSITION (-1), and
                // indexing questions with it would throw, so the tap is ignored.
                if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                val item = self.questions.get(viewHolder.bindingAdapterPosition)
                viewHolder.itemView.isSelected = true
                // Every tap stores the same fixed rating string before the answer is reported.
                item.rating = "5.0"
                self.onAnswered(item)
            }
            4 -> {
                val self = owner as ProductCustomizationAdapter
                val viewHolder = payload as ProductCustomizationAdapter.ModifierViewHolder
                if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                val modifierItem = self.getItem(viewHolder.bindingAdapterPosition) as ProductCustomizationItem?
                if (modifierItem != null) {
                    // The quantity is lowered first and then clamped, for example with minQuantity
                    // 3: 3 becomes 2, which is below the minimum and not mandatory, so it drops to
                    // 0 and the item is deselected. If the item is mandatory it stays at 2 and
                    // remains selected.
                    modifierItem.quantity = modifierItem.quantity - 1
                    val quantity = modifierItem.quantity
                    if (modifierItem.hasQuantity && modifierItem.minQuantity > quantity && !modifierItem.isMandatory) {
                        modifierItem.quantity = 0
                    }
                    if (modifierItem.quantity < 1) {
                        modifierItem.isSelected = false
                    }
                    self.onItemClick(modifierItem)
                }
            }
            5 -> {
                val self = owner as SettingsFragment
                // The URL is read from the ref only at click time, so whatever value it holds then
                // is the one opened.
                val ref = payload as Ref.ObjectRef<String>
                self.startActivity(Intent("android.intent.action.VIEW", Uri.parse(ref.element)))
            }
            else -> {
                val self = owner as ItemsGridViewAdapter<*>
                val viewHolder = payload as ItemsGridViewAdapter<*>.ItemViewHolder<*>
                val listener: ItemSelectionHandler? = self.selectionListener
                if (listener != null) {
                    listener.intervalInMillis = 0L
                    // Items that are not MenuItemObject become null through the safe cast, and
                    // handleClick still receives the position.
                    val element: MenuItemObject? = self.getItemAt(viewHolder.bindingAdapterPosition) as? MenuItemObject
                    listener.handleClick(viewHolder.bindingAdapterPosition, element)
                }
            }
        }
    }
}
