package com.dravirel.module.components

import java.io.Serializable

interface IDiffItem: Serializable {

    fun isSameContent(item: IDiffItem): Boolean

    fun areItemsTheSame(item: IDiffItem): Boolean

    object IdentifierComparator {

        @JvmStatic
        fun haveSameIdentifier(item1: IDiffItem, item: IDiffItem): Boolean {
            // Identifiers compare with plain String equality, so case differences count.
            return item1.identifier == item.identifier
        }
    }

    val identifier: String
}
