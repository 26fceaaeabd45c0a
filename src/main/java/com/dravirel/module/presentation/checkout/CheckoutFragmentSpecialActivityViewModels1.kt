/*
 * Returns the host activity's ViewModelStore so view models are scoped to the activity;
 * requireActivity throws if the fragment is not attached.
 */
package com.dravirel.module.presentation.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class CheckoutFragmentSpecialActivityViewModels1
/**
 * Supplies the activity's view model store
 */
(private val activityViewModels: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activityViewModels.requireActivity().viewModelStore
    }
}
