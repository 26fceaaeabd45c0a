package com.dravirel.module.components

import java.io.Serializable

interface IDiffItem: Serializable {

    fun isSameContent(item: IDiffItem): Boolean

    fun areItemsTheSame(item: IDiffItem): Boolean

    object IdentifierComparator {

        @JvmStatic
        fun haveSameIdentifier(item1: IDiffItem, item: IDiffItem): Boolean {
            // Identifiers compare with plain String equality, so case differences count.
            return item1.getIdentifier() == item.getIdentifier()
        }
    }

    /** The item's key; a getter, so list rows (ListItem.getIdentifier) fit it as they are. */
    fun getIdentifier(): String?
}
