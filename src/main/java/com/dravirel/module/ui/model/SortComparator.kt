package com.dravirel.module.ui.model

import com.dravirel.module.pojos.services.ServiceObject

class SortComparator(kind: Int) : Comparator<Any> {
    private var kind = 0
    @Override
    override fun compare(obj: Any, obj1: Any): Int {
        return when (kind) {
            // Kind 0 compares services through ServicesModel.
            0 -> ServicesModel.compare(obj as ServiceObject, obj1 as ServiceObject)
            // The other kind was a copy of a library's own comparator, which it runs itself.
            else -> throw IllegalArgumentException("Unsupported comparator kind $kind")
        }
    }

    /**
     * Constructor
     *
     * @param kind the kind
     */
    init {
        this.kind = kind
    }
}
