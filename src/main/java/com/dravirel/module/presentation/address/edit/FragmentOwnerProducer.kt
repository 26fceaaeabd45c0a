/*
 * Owner producer that returns the Fragment it was constructed with on every call.
 */
package com.dravirel.module.presentation.address.edit

import androidx.fragment.app.Fragment

internal class FragmentOwnerProducer(
    private val thisViewModels: Fragment
) : () -> Any? {
    override fun invoke(): Any? {
        return thisViewModels
    }

}
