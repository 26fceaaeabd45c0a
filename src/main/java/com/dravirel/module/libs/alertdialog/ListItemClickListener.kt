/*
 * Sends the clicked list item back as a fragment result, then closes the list sheet.
 */
package com.dravirel.module.libs.alertdialog

import app.banner.SectionListAdapter
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.utils.DebouncedItemClickHandler

class ListItemClickListener(private val sheet: ListPopupItemNoImageSheet, adapter: SectionListAdapter) :
    DebouncedItemClickHandler<IListItem>(adapter) {

    override fun onItemClicked(item: IListItem) {
        val bundle = Bundle()
        // The receiver must read the item back under the key "selectedItem".
        bundle.putSerializable("selectedItem", item)
        // The result key is the enum name, so a listener must register under the same name to get
        // it.
        sheet.setFragmentResult(FragmentTypes.LIST_POPUP_SHEET.name, bundle)
        // navigateUp leaves the sheet after the result is set. navController is set in the sheet's
        // onViewCreated, so clicks depend on the view existing.
        sheet.navController.navigateUp()
    }
}
