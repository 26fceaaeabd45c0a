/*
 * A bottom sheet that back presses and outside touches cannot dismiss, showing a product passed in
 * its arguments under the key "product". On view creation it binds that item to the layout and
 * resolves the item's alternative ids through the services model. It keeps only those alternatives
 * that exist and are not out of stock.
 */
package com.dravirel.module.presentation.notify_me

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dravirel.module.core.base.fragment.RoundedBottomSheetDialogFragment
import com.dravirel.module.databinding.FragmentOosSheetBinding
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R

class OosSheet : RoundedBottomSheetDialogFragment() {
    private lateinit var item: MenuItemObject
    lateinit var binding: FragmentOosSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Together with the next line, this means the sheet closes only from code, not by back
        // press or by tapping outside it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.oos_sheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "product" argument the method returns before binding, leaving the layout
        // without an item.
        item = requireArguments().getParcelable("product") ?: return
        // An item with no alternatives gets its own id three times, so the lookup below resolves
        // to that same item.
        if (item.alternativeItems.isNullOrEmpty()) item.alternativeItems = listOf(item.id, item.id, item.id)
        binding.item = item
        if (!item.alternativeItems.isNullOrEmpty()) {
            val products = arrayListOf<MenuItemObject>()
            for (id in item.alternativeItems!!) {
                val productObject = ServicesModel.instance().findMenuItemById(id)
                productObject?.let {
                    // Items marked out of stock are dropped, so the list can be empty even when
                    // every id resolves.
                    if (!it.outOfStock) {
                        products.add(it)
                    }
                }
            }
        }


    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
