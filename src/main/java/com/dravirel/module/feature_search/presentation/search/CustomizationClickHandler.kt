/*
 * Handles several unrelated row and screen clicks with one View.OnClickListener, where the integer
 * action picks a branch and that branch casts owner and target to the types it needs. A handler
 * built with the wrong pair for its action throws ClassCastException only when clicked. Branch 0
 * saves the cell's texts to PreferenceStore before it forwards the click. Branch 2 opens a map for
 * the order's delivery point, and the remaining branches forward adapter clicks or toggle a
 * customization item in place.
 */
package com.dravirel.module.feature_search.presentation.search

import android.content.Intent
import android.net.Uri
import android.view.View
import storage.PreferenceStore
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.product.ProductCustomizationAdapter
import com.dravirel.module.ui.utils.CollectionItemAdapter
import com.dravirel.module.ui.utils.BaseListAdapter
import com.dravirel.module.utils.preference.PreferencesEnums
import logging.AppLogger

// Shared click listener; [action] selects which view the click belongs to.
class CustomizationClickHandler(
    private val action: Int,
    private val owner: Any,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val vh      = owner  as MenuItemPagingAdapter.ListCellViewHolder
                val adapter = target as MenuItemPagingAdapter

                // The texts are saved before the listener runs, so readers of these keys see this
                // cell's values. A null TextView is saved as the string "null", because toString
                // is called on the nullable result.
                PreferenceStore.saveString(vh.labelText?.text.toString(),
                    PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key)

                PreferenceStore.saveString(vh.descriptionText?.text.toString(),
                    PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key)

                // When clickListener is null the preferences are still written, but nothing else
                // happens.
                adapter.clickListener?.let {
                    it.intervalMillis = 0
                    // The position is read at click time, so it matches the row's current binding.
                    // The looked-up item or menu object may be null, and that null is passed on to
                    // handleClick unchanged.
                    val item    = adapter.peek(vh.bindingAdapterPosition)
                    val menuObj: MenuItemObject? = adapter.servicesModel.findMenuItemById(item?.id)
                    it.handleClick(vh.bindingAdapterPosition, menuObj)
                }
            }
            1 -> {
                val fragment    = owner  as BasketFragment
                // The cast to List<*> only checks that the target is a List, not its element type.
                val serviceList = target as List<*>
                BasketFragment.onServiceListClick(fragment, serviceList)
            }

            2 -> {
                val order    = owner  as PurchaseOrderObject
                val fragment = target as OrderDetailsFragment
                try {
                    // Delivery lat and lon serve as both the map centre and the query point, e.g.
                    // lat 1.5, lon 2.5 gives "geo:1.5,2.5?q=1.5,2.5&z=30".
                    val uri    = "geo:${order.delivery.lat},${order.delivery.lon}?q=${order.delivery.lat},${order.delivery.lon}&z=30"
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                } catch (e: Exception) {
                    // Failures such as no app handling the geo intent are logged instead of
                    // crashing the click.
                    AppLogger.logError(e.toString())
                }
            }
            3 -> {
                val adapter = owner  as ProductCustomizationAdapter
                val vh      = target as ProductCustomizationAdapter.ModifierViewHolder

                val item = adapter.getItem(vh.bindingAdapterPosition) as ProductCustomizationItem
                // The item is mutated in place, and its quantity follows the new selection:
                // selected gives 1, cleared gives 0.
                item.isSelected = !item.isSelected
                item.quantity   = if (item.isSelected) 1 else 0
                adapter.onItemClick.invoke(item)
            }
            4 -> {
                val adapter = owner  as BaseListAdapter<*>
                val vh      = target as BaseListAdapter<*>.ItemViewHolder

                // The listener must be set before clicks arrive, or the !! throws
                // NullPointerException.
                adapter.listener!!.handleClick(vh.bindingAdapterPosition)
            }
            else -> {
                // Every action outside 0–4, including negative values, lands here.
                val adapter = owner  as CollectionItemAdapter
                val vh      = target as CollectionItemAdapter.CollectionViewHolder

                // A null onItemClick silently ignores the click.
                adapter.onItemClick?.invoke(vh.bindingAdapterPosition)
            }
        }
    }
}
