/*
 * One View.OnClickListener whose behaviour is picked by kind. Kind 1 removes a promo through
 * PromoAdapter, 2 toggles a product customization item and 3 handles a tap on a menu grid item;
 * any other value deletes a missing basket item. owner and payload are cast to the types each kind
 * expects, so a mismatched pair throws ClassCastException on click. For kind 3 the handler stores
 * the tapped texts and looks the item up in the basket. It then hands the item to
 * itemClickListener for the repeat sheet or to quantityListener.
 */
package app.banner

import android.view.View
import storage.PreferenceStore
import com.dravirel.module.presentation.checkout.promo.model.PromoResponseItem
import com.dravirel.module.presentation.product.ProductCustomizationAdapter
import com.dravirel.module.pojos.basket.view.single.Item
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.components.ProductLayoutMode
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.utils.ItemsGridViewAdapter
import com.dravirel.module.ui.utils.basket.MissingItemsAdapter
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import promo.ui.PromoAdapter

class ClickHandler(val kind:Int, val owner:Any?, val payload:Any?): View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind){
            1 -> {
                val thiz = (owner as PromoAdapter)
                val item = (payload as PromoResponseItem)
                thiz.onRemoveClick(item)

            }
            2 -> {
                val thiz = (owner as ProductCustomizationAdapter)
                val holder = (payload as ProductCustomizationAdapter.ItemViewHolder)
                // The position is read when the click happens, not when the row was bound, so it
                // matches the row even after the list has shifted.
                val position = holder.bindingAdapterPosition
                val item = thiz.getItem(position)!! as com.dravirel.module.pojos.services.ProductCustomizationItem
                item.isSelected = !item.isSelected
                // Selection and quantity change together: selecting sets quantity 1 and
                // deselecting sets 0, before the adapter is told of the change.
                if (item.isSelected) item.quantity = 1 else item.quantity = 0
                thiz.onItemClick(item)
            }
            3 -> {
                val thiz  = (owner as ItemsGridViewAdapter<*>.ItemViewHolder<*>)
                val adapter  = (payload as ItemsGridViewAdapter<*>)

                // Stores the shown texts; if the label or description view is null, the string
                // "null" is stored.
                PreferenceStore.save(
                    thiz.label?.text.toString(),
                    PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key
                )
                PreferenceStore.save(
                    thiz.description?.text.toString(),
                    PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key
                )
                val position =  thiz.bindingAdapterPosition
                // Anything that is not a MenuItemObject, including a null item, skips the rest of
                // this branch.
                val clickedItem = adapter.getItemAt(position) as? MenuItemObject?
                clickedItem?.let {
                    val basketItem = ServicesModel.instance().findInBasket(clickedItem)
                    val matchingItems = ServicesModel.instance().getBasketItemsById(clickedItem.id)
                    // Size of the last customization group found for a basket entry with the same label
                    var hasCustomization = 0
                    val featureCondition = false
                    // A null enableMultiStoreOrders counts as single-store.
                    val isMultiStore = adapter.servicesModel.enableMultiStoreOrders?:featureCondition
                    if (isMultiStore) {
                        ServicesModel.instance().basketCartMultiStore.map { data ->
                            data.items?.values?.map { items ->
                                items.items?.map { cartItem ->
                                    cartItem.product?.customizationItems?.map { group ->
                                        group.items?.map {
                                            // Only entries whose product label equals the tapped
                                            // item's label count; a group whose items are null
                                            // throws on the !!.
                                            if (!cartItem.product.customizationItems.isNullOrEmpty() && cartItem.product.label == clickedItem.label)
                                                cartItem.product.customizationItems.map {
                                                    hasCustomization = it.items?.size!!
                                                }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        ServicesModel.instance().basketCart.map {
                            it.items?.map {
                                if (it.customizationItems?.isEmpty() == false && it.product?.label == clickedItem.label)
                                    it.customizationItems?.map {
                                        hasCustomization = it.items?.size!!
                                    }
                            }
                        }
                    }



                    // The repeat sheet is used only when the showProductRepeatSheet resource is
                    // true and one of two cases holds. Either a matching entry has customizations,
                    // or the id is in the basket more than once outside the VerticalStack layout.
                    // Example: hasCustomization 0 and two matching entries in a grid layout open
                    // the sheet; the same basket in VerticalStack goes to quantityListener.
                    if (adapter.context.resources.getBoolean(R.bool.showProductRepeatSheet) && ((hasCustomization > 0) || (matchingItems.size > 1 && adapter.viewType != ProductLayoutMode.VerticalStack.INSTANCE))) {
                        // Show Product repeat sheet

                        adapter.itemClickListener?.let {
                            it.lastClickTime = 0L
                            // Both listeners get the basket entry when one exists, else the menu
                            // item itself, together with the holder's adapterPosition.
                            it.itemClicked(
                                thiz.adapterPosition,
                                basketItem ?: clickedItem
                            )
                        }
                    } else {
                        adapter.quantityListener?.let {
                            it.lastClickTime = 0L
                            it.itemClicked(
                                thiz.adapterPosition,
                                basketItem ?: clickedItem
                            )
                        }
                    }
                }
            }
            else -> {
                // Reached for kind 0 and for every value other than 1, 2 and 3.
                val thiz  = (owner as MissingItemsAdapter)
                val item  = (payload as Item)
                thiz.onDeleteClick(item)
            }
        }
    }
}
