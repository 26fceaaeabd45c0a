package com.dravirel.module.components

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil callback over two fixed lists. Positions index straight into them, so neither list may
 * change while a diff runs.
 */
class ItemDiffCallback<Y : IDiffItem>(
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
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Items of different classes never have the same content
        return oldItem::class == newItem::class && oldItem.isSameContent(newItem)
    }
}
