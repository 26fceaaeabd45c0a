/*
 * Clears the promo list when an adapter is set, then switches the search screen to its empty
 * state.
 */
package com.dravirel.module.feature_search.presentation.search

import com.dravirel.module.ui.model.IListItem

internal class ClearPromoListRunnable(private val fragment: SearchFragment) : Runnable {
    override fun run() {
        fragment.binding.promoListView.adapter?.setItems(arrayListOf<IListItem>())
        fragment.updateEmptyState(true)
    }
}
