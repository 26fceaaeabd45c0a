package com.dravirel.module.ui.components

import android.view.View
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.DebouncedClickListener

/**
 * Click listener of the "view in store" link: opens the store of the products shown in the list,
 * on the category of the first of them.
 */
class ProductStoreClickListener(private val view: ProductListView) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        val item = view.adapter?.displayList?.firstOrNull { it is MenuItemObject } as? MenuItemObject ?: return
        val slug = item.service?.slug ?: item.serviceSlug ?: ServicesModel.instance().activeService?.slug
        ViewRouter.getInstance().goToServiceProvider(
            ProductListView.findActivity(view.context), slug, item.category, null, null, view.collectionData
        )
    }
}
