package com.dravirel.module.ui.lists.items

import com.dravirel.module.ui.model.ListItem

/** The single row a filtered list shows when nothing matches (home adapter view type 9021). */
class NoResultsItem : ListItem() {
    override fun getItemViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 9021
    }
}
