/*
 * Shows, in a bottom sheet, the customization items selected across the basket, each with the
 * quantity of its basket line. onViewCreated reads the basket from the app-wide ServicesModel,
 * collects two parallel lists, and gives them to a BasketAdapter with the last menu item. The
 * companion keeps the most recently created sheet, so dismissInstance can close it from elsewhere.
 * onDestroyView clears that reference only when it still points to this sheet.
 */
package com.dravirel.module.presentation.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravirel.module.core.base.fragment.RoundedBottomSheetDialogFragment
import com.dravirel.module.databinding.SheetProductRemoveBinding
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.utils.ItemsGridViewAdapter
import com.dravirel.module.ui.utils.basket.BasketAdapter
import com.talnelio.R

class ProductRemoveSheet :RoundedBottomSheetDialogFragment() {

    private var adapter: ItemsGridViewAdapter<IListItem>? = null
    private var position:Int?=null

    private var quickRemoveCustomizedListener: ProductBasketMenuItemsAlt? = null
    private var quickAddCustomizedListener: ProductBasketMenuItems? = null

    private var cartCustomizedItemsAdapter: BasketAdapter? =null
    private lateinit var binding: SheetProductRemoveBinding

    /**
     * Must be set and non-empty before the view is created, since onViewCreated reads the first
     * and last entries.
     */
    private lateinit var items: List<MenuItemObject>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.sheet_product_remove_layout, container, false)
        val root: View = binding.root
        // Registered here so the latest sheet replaces any earlier one for dismissInstance.
        instance = this
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.callback = this
        // The title comes from the first menu item; an empty list throws here.
        binding.titleText.text = items[0].label




        // The two lists grow together: each selected item is added with its line's quantity when
        // that quantity is non-null.
        val customizeItemList = ArrayList<ProductCustomizationItem>()
        val quantity = arrayListOf<Int>()



        // A null flag counts as false and uses the single-store basket.
        if (basketInfo().enableMultiStoreOrders == true) {
            if (basketInfo().basketCartMultiStore.isNotEmpty()) {
                basketInfo().basketCartMultiStore.map {
                    // For each store, only the first value in its items map is scanned.
                    it.items?.values?.firstOrNull()?.items?.map {it3 ->
                        it3.product?.customizationItems?.map {customizationItem ->
                            customizationItem.items?.map {item ->
                                if (item.isSelected){
                                    // Only selected customization items are listed.
                                    customizeItemList.add(item)
                                    it3.quantity?.toInt()?.let { it5 -> quantity.add(it5) }
                                }
                            }
                        }
                    }
                }
            }
        } else {

            // The single-store path reads customizationItems directly from each basket line, not
            // through a product.
            if (basketInfo().basketCart.isNotEmpty()) {
                basketInfo().basketCart.map {
                    it.items?.map { it3 ->
                        it3.customizationItems?.map {customizationItem ->
                            customizationItem.items?.map {item ->

                                    if (item.isSelected){
                                        customizeItemList.add(item)
                                        it3.quantity?.toInt()?.let { it5 -> quantity.add(it5) }
                                    }




                            }
                        }
                    }
                }
            }
        }


        // The adapter is built for the last menu item of the list
        var lastItem: MenuItemObject? = null
        items.map { lastItem = it }
        // When there is no last item the adapter stays null, so the list shows nothing and the two
        // listener calls below are skipped.
        cartCustomizedItemsAdapter = lastItem?.let {
            // The sheet must be attached, or the context!! throws.
            BasketAdapter(context!!, customizeItemList, it, quantity)
        }

        binding.cartBasket.setLayoutManager(LinearLayoutManager(context))
        binding.cartBasket.setAdapter(cartCustomizedItemsAdapter)

        cartCustomizedItemsAdapter?.quickRemoveCustomized(quickRemoveCustomizedListener)
        cartCustomizedItemsAdapter?.quickAddCustomized(quickAddCustomizedListener)


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The identity check keeps a newer sheet from being forgotten when an older one is
        // destroyed later.
        if (instance === this) instance = null

    }

    companion object {
        private var instance: ProductRemoveSheet ?= null

        /**
         * Does nothing when no sheet is registered.
         */
        fun dismissInstance() {
            instance?.dismiss()
        }

        /** Forgets the sheet held, so a product opened next starts without it. */
        fun reset() {
            instance = null
        }
    }

    /** The app-wide state holding the basket. */
    private fun basketInfo(): com.dravirel.module.ui.model.ServicesModel = com.dravirel.module.ui.model.ServicesModel.instance()
}
