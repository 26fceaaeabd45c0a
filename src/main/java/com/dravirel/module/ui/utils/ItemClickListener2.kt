/*
 * Opens the products from the same subcategory as the clicked grid item, shown as a store-section
 * collection titled with that item's label.
 */
package com.dravirel.module.ui.utils

import android.view.View
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ViewRouter

class ItemClickListener2(
    val adapter: ItemsGridViewAdapter<*>,
    val position : Int
) : View.OnClickListener {

    @Override
    override fun onClick(v: View) {
        // A missing item, identifier or label throws NullPointerException, and the adapter's
        // context must be a MyAppCompatActivity.
        ViewRouter.instance.viewProductCollection(adapter.context as MyAppCompatActivity,
            adapter.servicesModel.getProductsFromSameSubCategory(adapter.getItem(position)!!.getIdentifier()!!).toList(),
            CollectionData("stores_list", adapter.getItem(position)?.getItemLabel()!!,
                CollectionData.Type.STORE_SECTION))
    }
}
