package bindingadapters

import android.view.View
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.ui.components.ProductListView
import com.dravirel.module.ui.model.IListItem
import com.talnelio.R

/**
 * Instance binding adapters of ProductListView; the binding component hands them to the bindings
 * (DataBindingComponent.getProductListAdapters) of the layouts that use them (oos_sheet).
 */
class ProductListAdapters {

    /** Fills [view] with the alternatives of an out-of-stock product; no items hides it. */
    fun setAlternativeItems(view: View, items: List<IListItem>?) {
        val list = view as ProductListView
        if (!items.isNullOrEmpty()) {
            list.hideActionButton = true
            list.updateContent(
                view.resources.getString(R.string.alternative_items), items,
                CollectionData("alternative_items", "Alternative Items", CollectionData.Type.ALTERNATIVES)
            )
        } else {
            list.visibility = View.GONE
        }
    }

    companion object {
        /** The one instance the app's binding component returns. */
        @JvmField
        val INSTANCE = ProductListAdapters()
    }
}
