/*
 * Routes group-level clicks through one View.OnClickListener, with the integer action choosing how
 * owner and target are cast. Branch 0 stores the list cell's label and description, then reports
 * only the position. Branch 2 is a "select all" header that pushes a selection state to every item
 * in its customization group, with one callback per item. Any other action forwards the position
 * to a home-page block adapter.
 */
package com.dravirel.module.feature_search.presentation.search

import android.view.View
import storage.PreferenceStore
import com.dravirel.module.pojos.services.ProductCustomizationGroup
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.product.ProductCustomizationAdapter
import com.dravirel.module.ui.utils.HomePageBlockAdapter
import com.dravirel.module.utils.preference.PreferencesEnums

// Shared click listener; [action] selects which view the click belongs to.
class GroupClickHandler(
    private val action: Int,
    private val owner: Any,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val vh      = owner  as MenuItemPagingAdapter.ListCellViewHolder
                val adapter = target as MenuItemPagingAdapter

                PreferenceStore.saveString(vh.labelText?.text.toString(),
                    PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key)

                PreferenceStore.saveString(vh.descriptionText?.text.toString(),
                    PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key)

                // Unlike CustomizationClickHandler, only the position is forwarded, with no menu
                // item lookup.
                adapter.mClickListener.onItemClick(vh.bindingAdapterPosition)
            }

            1 -> {
                // Owner and target are in the reverse order from CustomizationClickHandler's
                // action 1: here owner is the list and target is the fragment.
                val fragment    = target as BasketFragment
                val basketItems = owner  as List<*>
                BasketFragment.onBasketItemsClick(fragment, basketItems)
            }
            2 -> {
                val adapter = owner  as ProductCustomizationAdapter
                val vh      = target as ProductCustomizationAdapter.HeaderViewHolder

                val group = adapter.getItem(vh.bindingAdapterPosition) as ProductCustomizationGroup
                // Items take their state from the checkbox's isChecked at click time, not from the
                // flipped selectAll value.
                group.selectAll = !group.selectAll

                // A null items list skips the loop. onItemClick fires once per item, so a group of
                // three items gives three callbacks.
                group.items?.forEach { item ->
                    if (vh.binding.checkbox.isChecked) {
                        item.isSelected = true
                        item.quantity   = 1
                    } else {
                        item.quantity   = 0
                        item.isSelected = false
                    }
                    adapter.onItemClick.invoke(item)
                }
            }
            else -> {
                val adapter = owner  as HomePageBlockAdapter
                // Reached for every action other than 0, 1 and 2.
                val vh      = target as HomePageBlockAdapter.EtaFullViewHolder

                adapter.itemClickListener.invoke(vh.bindingAdapterPosition)
            }
        }
    }
}
