package com.dravirel.module.libs.alertdialog

import com.dravirel.module.ui.utils.BaseListAdapter
import com.dravirel.module.ui.utils.DebouncedItemClickHandler

/**
 * Row taps of a [SelectionDialog]'s list: hands the tapped row's item (null for a position
 * outside the list) to [onResult], then closes [dialog] when it dismisses on select.
 */
class ItemResultListener(
    private val onResult: (Any?) -> Unit,
    val dialog: SelectionDialog<Any?>,
    adapter: BaseListAdapter<*>
) : DebouncedItemClickHandler<Any?>(adapter) {

    override fun onItemClicked(item: Any?) {
        onResult(item)
        if (dialog.closesOnSelect) dialog.dismissDialog()
    }
}
