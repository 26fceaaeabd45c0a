/*
 * Runs one of three click actions chosen by kind: 0 for a paging list row, 1 for a home-page
 * block, and any other value for a cart basket row. The list-row and cart cases first store the
 * row's label and description text under the customization preference keys. They then call the
 * adapter's listener with intervalMillis set to 0. Kind 1 only passes the holder's binding
 * position to the adapter's itemClickListener.
 */
package com.dravirel.module.feature_search.presentation.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import storage.PreferenceStore
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.utils.HomePageBlockAdapter
import com.dravirel.module.ui.utils.basket.CartBasketAdapter
import com.dravirel.module.utils.preference.PreferencesEnums

/** Click listener shared by several screens; [kind] selects the action run on click. */
class SearchItemClickListener2(val kind: Int, val target: Any, val data: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = target as MenuItemPagingAdapter.ListCellViewHolder
                val adapter = data as MenuItemPagingAdapter
                PreferenceStore.putString(holder.labelText?.text.toString(),
                    PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key)

                PreferenceStore.putString(
                    holder.descriptionText?.text.toString(),
                    PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key
                )

                // The id comes from the entry that peek returns at the holder's position; if peek
                // returns null, a null id is passed to findMenuItemById.
                val item = adapter.servicesModel.findMenuItemById(
                    adapter.peek(
                        holder.bindingAdapterPosition
                    )?.id
                )
                // If selectionListener is null, the preference writes are the only effect of the
                // click.
                adapter.selectionListener?.run {
                    intervalMillis = 0
                    handleClick(holder.bindingAdapterPosition, item)
                }
            }
            1 -> {
                val adapter = target as HomePageBlockAdapter
                val holder = data as HomePageBlockAdapter.GenericViewHolder
                adapter.itemClickListener(holder.getBindingAdapterPosition())
            }
            else -> {
                val holder = target as CartBasketAdapter.ViewHolder
                val adapter = data as CartBasketAdapter

                PreferenceStore.putString(
                    holder.label?.text.toString(),
                    PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key
                )

                PreferenceStore.putString(
                    holder.description?.text.toString(),
                    PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key
                )

                // This return stops cartList.get from receiving -1; the two preference writes
                // above still happen.
                if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return
                // The cart entry must be a MenuItemObject, or this cast throws.
                val item = adapter.cartList.get(holder.getBindingAdapterPosition()) as MenuItemObject
                ServicesModel.instance().findInBasket(item)
                ServicesModel.instance().getBasketItemsById(item.id)
                adapter.quickRemoveListener?.intervalMillis = 0
                // The remove listener gets the position from getAdapterPosition, along with the
                // item's itemsOrdered value and the item itself.
                adapter.quickRemoveListener?.handleClick(holder.getAdapterPosition(), item.itemsOrdered, item)
            }
        }
    }
}
