package com.dravirel.module.ui.model

import com.dravirel.module.pojos.services.ServiceObject

class SortComparator(kind: Int) : Comparator<Any> {
    private var kind = 0
    @Override
    override fun compare(obj: Any, obj1: Any): Int {
        return when (kind) {
            // Kind 0 compares services through ServicesModel; any other kind treats both arguments
            // as u7.a_2, and other types throw ClassCastException.
            0 -> ServicesModel.compare(obj as ServiceObject, obj1 as ServiceObject)
            else -> {
                // Descending by c; an entry without a value sorts first
                val a = obj as u7.a_2
                val b = obj1 as u7.a_2
                a.c?.let { aPurchaseFromBill ->
                    b.c?.let { bPurchaseFromBill ->
                        return when{
                            // Larger value first: a.c = 5, b.c = 3 gives -1.
                            bPurchaseFromBill < aPurchaseFromBill -> -1
                            bPurchaseFromBill == aPurchaseFromBill -> 0
                            else -> 1
                        }
                    }
                    // Here only b lacks a value, so b goes first.
                    return 1
                }
                -1
            }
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
