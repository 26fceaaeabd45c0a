/*
 * Bundles favorites, notify-me and product details dependencies into one immutable holder.
 */
package app.interactors

import com.dravirel.module.domain.favorite.AddProductToFavoritesUseCase
import com.dravirel.module.domain.notify_me.AddToNotifyProductUseCase
import com.dravirel.module.presentation.product.revamp.network.ProductDetailsRepository

/**
 * getProductDetailsUseCase holds a ProductDetailsRepository from the presentation package, not a
 * domain use case.
 */
data class ProductInteractor(
    val addProductToFavoritesUseCase: AddProductToFavoritesUseCase,
    val addToNotifyProductUseCase: AddToNotifyProductUseCase,
    val getProductDetailsUseCase: ProductDetailsRepository
)
