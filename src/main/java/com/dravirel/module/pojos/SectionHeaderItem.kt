package com.dravirel.module.pojos

import com.dravirel.module.ui.model.ListItem
import com.dravirel.module.ui.utils.DebouncedClickListener

/**
 * A header row of a list section (view type 12), with its title and what it heads; the shown
 * label is [header] when it is text. A tap on the row goes to [clickListener], if any.
 */
data class SectionHeaderItem(var title: String, var header: Any?) : ListItem() {
    @Transient
    var clickListener: DebouncedClickListener? = null

    override fun getItemLabel(): String = header as? String ?: title
    override fun getItemViewType(): Int = 12
}
