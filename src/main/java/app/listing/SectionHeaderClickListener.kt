/*
 * Forwards a debounced tap on a section header's action text to the click listener of the
 * SectionHeaderItem at the holder's current position, and does nothing for any other item type.
 */
package app.listing

import android.view.View
import com.dravirel.module.pojos.SectionHeaderItem
import com.dravirel.module.ui.utils.DebouncedClickListener

class SectionHeaderClickListener(val adapter : ListItemAdapter , val holder: ListItemAdapter.SectionHeaderViewHolder) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        val position = holder.bindingAdapterPosition
        val item = adapter.getItem(position)
        if(item is SectionHeaderItem) {
            if (item.clickListener != null) {
                item.clickListener?.onClick(view)
            }
        }
    }
}
