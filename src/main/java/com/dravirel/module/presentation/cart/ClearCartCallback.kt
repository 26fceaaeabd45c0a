/*
 * Clear-cart completion: hides progress, then clears the local cart and notifies the fragment
 * while it is still usable.
 */
package com.dravirel.module.presentation.cart

import com.dravirel.module.utils.AppUtils
import kotlin.jvm.internal.Lambda

class ClearCartCallback(
    private val fragment: BasketFragment
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        AppUtils.hideProgress()
        // Progress is hidden before this check so it also goes away when the fragment is gone.
        if (!fragment.isAdded || fragment.isDetached ||
            fragment.mainActivity().isFinishing
        ) return
        fragment.servicesModel().clearCart(true)
        fragment.onCartCleared()
    }
}
