/*
 * Forwards a debounced tap on a section header's action text to the click listener of the item at
 * the holder's current position. Items that are not SectionHeaderItem, and header items whose
 * listener is null, are ignored.
 */
package app.banner

import android.view.View
import com.dravirel.module.pojos.SectionHeaderItem
import com.dravirel.module.ui.utils.DebouncedClickListener

class SectionHeaderClickListener(
    val adapter: SectionListAdapter,
    val holder: SectionListAdapter.SectionHeaderHolder
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        val position: Int = holder.bindingAdapterPosition
        val item = adapter.getItem(position)
        if (item is SectionHeaderItem) {
            val clickListener = item.clickListener
            clickListener?.onClick(v)
        }
    }

}
