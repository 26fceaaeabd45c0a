/*
 * Returns the same fragment on every call, for use as an owner producer.
 */
package com.dravirel.module.presentation.address.create

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
