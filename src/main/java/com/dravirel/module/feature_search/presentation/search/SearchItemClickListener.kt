/*
 * Dispatches one View.OnClickListener across several click handlers, using the integer type code
 * to choose how owner and payload are cast, so callers must pair each code with the matching
 * objects. The branches cover these cases: saving a paging cell label and reporting its position,
 * opening a favourite store, routing a home page block to a page, web view, store group or
 * provider, raising a customization quantity, opening a settings URL, running a snackbar action,
 * and, by default, forwarding a grid adapter selection. Navigation goes through the ViewRouter
 * singleton, which needs the hosting activity cast to MyAppCompatActivity.
 */
package com.dravirel.module.feature_search.presentation.search

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.HomePageItemBean
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.presentation.favourite.FavoriteStoreAdapter
import com.dravirel.module.presentation.home.HomePageAdapter
import com.dravirel.module.presentation.product.ProductCustomizationAdapter
import com.dravirel.module.presentation.setting.SettingsFragment
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.ItemSelectionHandler
import com.dravirel.module.ui.utils.ItemsGridViewAdapter
import com.dravirel.module.utils.preference.PreferencesEnums
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.functions.Function0
import storage.PreferenceStore

/** Shared click listener; [type] selects which handler runs for [owner] and [payload]. */
class SearchItemClickListener(
    val type: Int,
    val owner: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val cell = owner as MenuItemPagingAdapter.GridCellViewHolder
                val self = payload as MenuItemPagingAdapter
                PreferenceStore.saveString(cell.labelText?.text.toString(), PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key)
                // Only the adapter position is reported here; no model lookup or
                // ItemSelectionHandler is involved.
                self.mClickListener.onItemClick(cell.bindingAdapterPosition)
            }
            1 -> {
                val self = owner as FavoriteStoreAdapter
                val item = payload as ServiceObject
                // The store is opened under a fixed favourites collection, with null passed for
                // the three middle arguments.
                ViewRouter.getInstance().goToServiceProvider(
                    self.activity as MyAppCompatActivity,
                    item.slug, null, null, null, CollectionData("my_favorites", "Favorites", CollectionData.Type.FAVORITES)
                )
            }
            2 -> {
                val viewHolder = owner as HomePageAdapter.HomePageBlockListViewHolder
                val self = payload as HomePageAdapter
                // Last home page item in the block's list
                val position = viewHolder.adapter.displayList.withIndex().findLast { it.value is HomePageItemBean }
                // findLast returns null when the block holds no HomePageItemBean, and then the tap
                // does nothing. Its IndexedValue keeps the index so the adapter item at the same
                // position can be fetched.
                if (position != null) {
                    val item = viewHolder.adapter.getItem(position.index)
                    val homePageItemBean = position.value as HomePageItemBean
                    // The routing order is: a PAGE type with an item id, then a non-empty web view
                    // URL, then a non-empty store group list, and otherwise the service provider.
                    // For example, a PAGE item with a null id falls through to the web view check.
                    if ("PAGE" == homePageItemBean.getType() && homePageItemBean.getItemId() != null) {
                        ViewRouter.getInstance().gotToPage(self.context as MyAppCompatActivity, homePageItemBean.getItemId()!!)
                    } else if (!homePageItemBean.getWebViewUrl().isNullOrEmpty()) {
                        ViewRouter.getInstance().loadWebview(self.context as MyAppCompatActivity, homePageItemBean.getWebViewUrl()!!)
                    } else if (!homePageItemBean.getStoreGroupList().isNullOrEmpty()) {
                        ViewRouter.getInstance().goToServiceGroup(
                            self.context as MyAppCompatActivity,
                            homePageItemBean.getItemLabel(),
                            homePageItemBean.getStoreGroupList()!!,
                            homePageItemBean.getCollectionData()
                        )
                    } else {
                        // The !! throws if the adapter returned no item at that index.
                        ViewRouter.getInstance().goToServiceProvider(
                            self.context as MyAppCompatActivity,
                            homePageItemBean.getServiceSlug(), homePageItemBean.getServiceCategory(), item!!.getIdentifier(), null, homePageItemBean.getCollectionData()
                        )
                    }
                }
            }
            3 -> {
                val self = owner as ProductCustomizationAdapter
                val viewHolder = payload as ProductCustomizationAdapter.ModifierViewHolder
                val item = self.getItem(viewHolder.bindingAdapterPosition) as ProductCustomizationItem?
                if (item != null) {
                    // The quantity is raised and then lifted to the minimum, for example with
                    // minQuantity 3: 0 becomes 1 and is then set to 3. The item is always marked
                    // selected afterwards.
                    item.quantity = item.quantity + 1
                    val quantity = item.quantity
                    if (item.hasQuantity && (item.minQuantity > quantity)) {
                        item.quantity = item.minQuantity
                    }
                    item.isSelected = true
                    self.onItemClick(item)
                }
            }
            4 -> {
                val self = owner as SettingsFragment
                // Here the URL arrives as a plain String payload rather than a ref.
                self.startActivity(Intent("android.intent.action.VIEW", Uri.parse(payload as String)))
            }
            // owner must be a no-argument lambda; the cast to a function type is unchecked, so a
            // wrong type fails only when the lambda is invoked.
            5 -> ViewRouter.onSnackbarAction(owner as () -> Unit, payload as Snackbar, view)
            else -> {
                val self = owner as ItemsGridViewAdapter<*>
                val viewHolder = payload as ItemsGridViewAdapter<*>.ItemViewHolder<*>
                val listener: ItemSelectionHandler? = self.selectionListener
                if (listener != null) {
                    listener.intervalInMillis = 0L
                    // The safe cast hands null to handleClick for any item that is not a
                    // MenuItemObject.
                    val element: MenuItemObject? = self.getItemAt(viewHolder.bindingAdapterPosition) as? MenuItemObject
                    listener.handleClick(viewHolder.bindingAdapterPosition, element)
                }
            }
        }
    }
}
