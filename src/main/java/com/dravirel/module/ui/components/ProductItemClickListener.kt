/*
 * On a product tap inside a ProductListView, calls ProductRemoveSheet.dismissInstance and then
 * opens the product through ViewRouter with the list's collection data, allowNexProductSwitching
 * and reuseExisting set.
 */
package com.dravirel.module.ui.components

import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.presentation.product.ProductRemoveSheet
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.ThrottledMenuClickHandler

/**
 * Click listener for individual products in ProductListView.
 * Opens the tapped product through ViewRouter.
 */
internal class ProductItemClickListener(private val view: ProductListView) :
    ThrottledMenuClickHandler<MenuItemObject>() {

    override fun onMenuItemClick(item: MenuItemObject, position: Int?) {
        ProductRemoveSheet.dismissInstance()

        val viewRouter = ViewRouter.getInstance()
        val activity = ProductListView.findActivity(view.context)

        // The fourth argument is true for every layout mode except VerticalStack.
        viewRouter.viewProduct(
            activity,
            item,
            view.collectionData,
            view.layoutType != ProductLayoutMode.VerticalStack.INSTANCE,
            allowNexProductSwitching = true,
            reuseExisting = true
        )
    }

}
