/*
 * Puts the item's label in the toolbar store name, then fetches services for it. A
 * non-NearByStores item makes the cast throw, and a null id skips the fetch.
 */
package com.dravirel.module.presentation.home

import com.dravirel.module.pojos.services.NearByStores
import com.dravirel.module.ui.model.IListItem

internal class HomeFragmentShowStoreDialogResult2(private val homeFragment: HomeFragment, private val item: IListItem) :
    () -> Unit {
    override fun invoke() {
        homeFragment.binding.hToolbar.storeName.text = item.itemLabel
        (item as NearByStores).let { store ->
            store.id?.let(homeFragment::fetchServices)
        }
    }

}
