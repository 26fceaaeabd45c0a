/*
 * Confirmation handler for deleting a basket item: it saves the item's description in preferences,
 * then calls the cart service's add method for the item with 0, using the multi-store or
 * single-store call by a services flag. Either way the item's grid cell is redrawn and the basket
 * updated.
 */
package com.dravirel.module.presentation.cart

import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.pojos.basket.view.single.ViewBasketResponse
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.preference.PreferencesEnums
import kotlin.jvm.internal.Lambda
import storage.PreferenceStore

class DeleteItemPopupCallback(
    private val item: MenuItemObject,
    private val fragment: BasketFragment
) : Lambda<Unit>(1), (Any?) -> Unit {
    override operator fun invoke(dialog: Any?) {
        // Throws ClassCastException if anything other than an AlertDialogBuilder is passed.
        dialog as AlertDialogBuilder
        // If description is null, toString saves the text null under this key.
        PreferenceStore.save(
            item.description.toString(),
            PreferencesEnums.CUSTOMIZATION_ITEM_NAME.getKey()
        )

        // A null flag compares unequal to true, so the single-store call is used.
        if (ServicesModel.instance().enableMultiStoreOrders == true) {
            // The grid cell and basket are refreshed as the basket's quick remove does.
            ServicesModel.instance().addToCartMultiStore(
                fragment.requireActivity(),
                item,
                0,
                null,
                null,
                storeId = item.storeId,
                onOrderSuccess = QuickRemoveOnClickCallback1(item, fragment)
            )
        } else {
            ServicesModel.instance().addToCart(
                fragment.requireActivity(),
                item,
                0,
                null,
                null
            ) { response: ViewBasketResponse? ->
                EventManager.instance.updateGridItem(
                    item.id
                )
                BasketFragment.onBasketUpdated(fragment, response)
                Unit
            }
        }

    }
}
