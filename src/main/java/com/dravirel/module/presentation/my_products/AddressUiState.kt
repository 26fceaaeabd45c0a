package com.dravirel.module.presentation.my_products

/** What the "my products" screen shows (the name its callers use). */
sealed class AddressUiState {
    /** Neither favorites nor notify-me products. */
    object Empty : AddressUiState()

    /** Only the notify-me products (no favorites). */
    object FavoritesOnly : AddressUiState()

    /** Favorites, with notify-me products when there are any. */
    object FavoritesAndNotifyMe : AddressUiState()
}
