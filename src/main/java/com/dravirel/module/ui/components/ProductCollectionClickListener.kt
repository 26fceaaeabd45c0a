package com.dravirel.module.ui.components

import android.view.View
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.DebouncedClickListener

/**
 * Click listener that opens the product collection
 * with all products currently shown in the list.
 */
class ProductCollectionClickListener(private val view: ProductListView) :
    DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        val viewRouter = ViewRouter.getInstance()
        val activity = ProductListView.findActivity(view.context)
        // Passes every item in the adapter's display list. The adapter must be set, and each item
        // must be a MenuItemObject, or this throws.
        viewRouter.viewProductCollection(
            activity,
            view.adapter!!.displayList.map { it as MenuItemObject },
            view.collectionData
        )
    }
}
