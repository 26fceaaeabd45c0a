/*
 * Supplies the parent ViewGroup's Context, read again on every call.
 */
package com.dravirel.module.components

import android.view.ViewGroup

class ParentContextProvider(private val parent: ViewGroup) : () -> Any? {

    override fun invoke(): Any? {
        return parent.context
    }
}
