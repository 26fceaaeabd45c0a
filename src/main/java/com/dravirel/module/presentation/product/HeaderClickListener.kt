/*
 * Passes a debounced click to the listener of the section-header item that is bound to the clicked
 * holder.
 */
package com.dravirel.module.presentation.product

import android.view.View
import com.dravirel.module.pojos.SectionHeaderItem
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.utils.DebouncedClickListener

class HeaderClickListener(val adapter:ProductListAdapter, val holder:ProductListAdapter.SectionHeaderViewHolder): DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        // The position is read when the click happens, so a row that moved after binding still
        // resolves its current item.
        val pos = holder.bindingAdapterPosition
        val item:IListItem? = adapter.getItem(pos)
        if(item is SectionHeaderItem) {
            item.clickListener?.onClick(v)
        }
    }
}
