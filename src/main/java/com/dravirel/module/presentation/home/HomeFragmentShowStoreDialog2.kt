/*
 * Store-picker click handler that dismisses the SelectionDialog before passing the chosen
 * NearByStores to the fragment's onStoreSelected.
 */
package com.dravirel.module.presentation.home

import com.dravirel.module.libs.alertdialog.SelectionDialog
import com.dravirel.module.pojos.services.NearByStores

internal class HomeFragmentShowStoreDialog2(private val alertDialog: SelectionDialog<NearByStores>, private val homeFragment: HomeFragment) :
     (NearByStores) -> Unit {
    override fun invoke(store: NearByStores) {
        alertDialog.dismiss()
        homeFragment.onStoreSelected(homeFragment, store)
    }

}
