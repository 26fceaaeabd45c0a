/*
 * Handles a subcategory tab selection. It finds the category whose label equals the tab text and
 * forwards its id to the fragment in alertDialog2 when that dialog exists. It then selects that
 * category's first item in the page's list. Static flags on PageObjectFragment steer it:
 * skipSelection turns it off, and otherwise selectionChanged and selectionPending are set.
 */
package com.dravirel.module.presentation.final_grid_fragment

import com.dravirel.module.pojos.MarketStoreProduct
import com.dravirel.module.pojos.services.MenuCategoryObject
import com.dravirel.module.ui.model.IListItem
import com.google.android.material.tabs.TabLayout

class PageObjectTabListener(private val fragment: PageObjectFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (PageObjectFragment.skipSelection) return
        PageObjectFragment.selectionChanged = true; PageObjectFragment.selectionPending = false
        var category: MenuCategoryObject? = null
        // The last category whose label matches the selected tab wins
        for (categoryX in fragment.categories) {
            // A null tab turns into the text "null" here.
            if (categoryX.label == tab?.text.toString()) category = categoryX
        }
        // Without a matching category that has at least one item, item and index stay null.
        val item: MarketStoreProduct? = category?.items?.firstOrNull()
        val index = item?.let { fragment.adapter?.displayList?.indexOf(it as IListItem) }
        val logger = timber.log.Timber.Forest
        logger.tag("PageObjectFragment")
        logger.d("initSubCategorySelectionListener() : INDEX : $index")
        if (category != null) {
            val alertDialog2 = fragment.alertDialog2
            if (alertDialog2 != null) {
                val changed = !PageObjectFragment.selectionPending
                val target = alertDialog2.fragment
                target.viewModel().setSelectedSubcategoryId(category.id)
                // Written after setSelectedSubcategoryId, so any value that call leaves is
                // overwritten before processSubcategorySelected runs.
                PageObjectFragment.selectionChanged = changed
                target.processSubcategorySelected(category.id)
            }
        }

        // If the item is missing from displayList, indexOf gives -1, which still reaches
        // selectItemAt.
        if (index != null) {
            fragment.selectItemAt(index)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
