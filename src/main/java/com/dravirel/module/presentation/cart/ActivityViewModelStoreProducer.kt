/*
 * Returns the host activity's ViewModelStore, so view models obtained through it are shared with
 * the activity rather than kept per fragment.
 */
package com.dravirel.module.presentation.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
