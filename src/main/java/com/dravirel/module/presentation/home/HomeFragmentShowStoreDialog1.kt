/*
 * Fragment-result listener that reads the Serializable stored under "selectedItem", casts it to
 * IListItem and passes it to onStoreSelected.
 */
package com.dravirel.module.presentation.home

import android.os.Bundle
import com.dravirel.module.ui.model.IListItem

internal class HomeFragmentShowStoreDialog1(private val homeFragment: HomeFragment) :
     (String, Bundle) -> Unit {
    override fun invoke(p1: String, p2: Bundle) {
        @Suppress("DEPRECATION") homeFragment.onStoreSelected(homeFragment, p2.getSerializable("selectedItem") as IListItem)
    }

}
