package com.dravirel.module.components

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil callback over two fixed lists (of IDiffItems, list items or plain values). Positions index straight into them, so neither list may
 * change while a diff runs.
 */
class ItemDiffCallback<Y : Any>(
    private val oldItems: List<Y>,
    private val newItems: List<Y>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size

    /**
     * Identity check only. DiffUtil asks for content equality just for pairs that pass this.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Items that are not IDiffItems: list items by identifier, others by equality.
        return when {
            oldItem is IDiffItem && newItem is IDiffItem -> oldItem.areItemsTheSame(newItem)
            oldItem is com.dravirel.module.ui.model.IListItem && newItem is com.dravirel.module.ui.model.IListItem ->
                oldItem.identifier != null && oldItem.identifier == newItem.identifier
            else -> oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Items of different classes never have the same content
        return oldItem::class == newItem::class &&
            if (oldItem is IDiffItem && newItem is IDiffItem) oldItem.isSameContent(newItem) else oldItem == newItem
    }
}
