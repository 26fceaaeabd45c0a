package com.dravirel.module.presentation.my_products

/** Events of the "my products" screen (the name its callers use): which product list to load. */
sealed class ActivateAuthUseCase {
    /** Loads the products marked as favorites. */
    object LoadFavorites : ActivateAuthUseCase()

    /** Loads the products the user asked to be notified about. */
    object LoadNotifyMe : ActivateAuthUseCase()
}
