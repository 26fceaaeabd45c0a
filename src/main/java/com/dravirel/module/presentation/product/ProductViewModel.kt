/*
 * Loads product details, tracks a product's notify-me and favorite status, and builds lists of
 * related products for a product screen. The screen assigns `product` (and optionally
 * `collectionData`), then reads the recommendation, related and same-brand lists, each rebuilt on
 * every read from the catalogue held in `ServicesModel`. User actions arrive through `onEvent`,
 * which runs interactor flows in `viewModelScope`. Their results go into two state flows the UI
 * observes: `state` for notify and favorite actions, and `productDetails` for the details fetch.
 * Successful notify and favorite calls also update the id sets and favorites list in
 * `ServicesModel`, so other screens sharing that model see the change.
 */
package com.dravirel.module.presentation.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.interactors.ProductInteractor
import app.product.state.ProductState
import com.dravirel.module.core.domain.Resource
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.domain.model.request.AddToFavoritesParam
import com.dravirel.module.domain.model.request.AddToNotifyParam
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.presentation.cart.MenuItemSortComparator
import com.dravirel.module.presentation.product.revamp.data.Product
import com.dravirel.module.ui.model.ServicesModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Reads from and writes to the shared `ServicesModel` but keeps no product lists of its own.
 */
class ProductViewModel(
    private val productInteractor: ProductInteractor,
    private val servicesModel: ServicesModel
) : ViewModel() {

    /**
     * Must be assigned before any list getter or `onEvent` is used; touching it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var product: Product

    /**
     * Analytics context only: wishlist events are skipped while it is null, but `productNotifyMe`
     * receives it even when null.
     */
    var collectionData: CollectionData? = null

    /**
     * Returns an empty list when the product has no service, its service hides recommendations, or
     * it has no recommendation tags.
     */
    val recommendationProducts: ArrayList<MenuItemObject>
        get() {
            val maxRelatedProducts = ArrayList<MenuItemObject>()

            product.service?.let { serviceObject ->
                if (serviceObject.showRecommendations()) {
                    product.recommendationTags?.let {
                        // Guards the `!!` lookups below; an empty or null recommendations map
                        // gives an empty result.
                        if (!servicesModel.productRecommendations.isNullOrEmpty()) {
                            for (name in product.recommendationTags!!) {
                                servicesModel.productRecommendations!![name]?.let { list ->

                                    for (str in list) {
                                        // Scans every catalogue product for every mapped string,
                                        // so the cost is tags × strings × catalogue size. A
                                        // product matching two strings is added twice, and the
                                        // current product is not filtered out.
                                        servicesModel.productsMap.values.forEach { menuItemObject ->
                                            if (menuItemObject.recommendationTags?.contains(str) ==
                                                    true) maxRelatedProducts.add(menuItemObject)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The sort runs only inside the showRecommendations branch, and it is the only
                    // place this list gets ordered.
                    maxRelatedProducts.sortWith(RecommendationLevelComparator())
                }
            }

            return maxRelatedProducts
        }

    // Products from the same sub-category (or category), excluding the current product.
    fun getRelatedProducts(sameSubCategory: Boolean): ArrayList<MenuItemObject> {
        val menuItemObjects = ArrayList<MenuItemObject>()

        product.service?.let { serviceObject ->
            if (serviceObject.showRecommendations()) {
                val relatedProducts = if (sameSubCategory)
                    servicesModel.getProductsFromSameSubCategory(product)
                else
                    servicesModel.getProductsFromSameCategory(product)
                for (recommendedMenuItemObj in relatedProducts) {
                    // The match is by SKU, so catalogue entries sharing the current SKU are
                    // dropped too, including when both SKUs are null.
                    if (product.sku != recommendedMenuItemObj.sku) {
                        menuItemObjects.add(recommendedMenuItemObj)
                    }
                }
                // Sorting happens only when something was collected under showRecommendations;
                // otherwise the empty list comes back as it is.
                menuItemObjects.sortWith(MenuSortComparator(0))
            }
        }

        return menuItemObjects
    }

    val moreProductsFromBrand: ArrayList<MenuItemObject?>
        get() {
            val moreProductsFromBrands = ArrayList<MenuItemObject?>()
            // The loop variable shadows the `product` property, which is why the current product
            // is reached through `this.product`.
            for (product in servicesModel.productsMap.values) {
                if (product.id != this.product.id) {
                    // A null or blank brand never matches, so a current product without a brand
                    // yields an empty list.
                    if (product.brandName != null && !product.brandName.isNullOrBlank() && product.brandName == this.product.brandName) {
                        moreProductsFromBrands.add(product)
                    }
                }
            }
            moreProductsFromBrands.sortWith(MenuItemSortComparator(0))
            return moreProductsFromBrands
        }

    /**
     * Carries the outcome of the notify-me and favorite actions; both actions write to this one
     * flow.
     */
    private val _state = MutableStateFlow<RemoveState>(RemoveState.Empty)

    val state = _state

    /**
     * Updated only by FetchProductDetails and kept apart from `state`, so a details load does not
     * overwrite a favorite or notify result.
     */
    private val _productDetails = MutableStateFlow<ProductState>(ProductState.Idle)

    val productDetails = _productDetails

    /**
     * Each call starts a new collection in `viewModelScope` without cancelling earlier ones. All
     * of them end when the ViewModel is cleared.
     */
    fun onEvent(event: ProductScreenAction) {
        when (event) {
            is ProductScreenAction.CallAddToNotifyProducts -> {
                val canAddItem = event.addItem
                // Captures the product as it was when the event arrived, so the success branch
                // updates the ids for that product even if `product` is reassigned meanwhile.
                val oldProduct = product
                // A null id is sent as an empty string.
                val request = AddToNotifyParam(
                    productId = product.id ?: "",
                    addItem = canAddItem,
                )
                productInteractor.addToNotifyProductUseCase(request).onEach {
                    when (it) {
                        is Resource.Success -> {
                            // When adding, `Dismissed` is set just before `Success`, and both
                            // happen in the same emission.
                            if (canAddItem) {
                                _state.value = RemoveState.Dismissed
                            }
                            // Toggles by the product's current flag. For example, a product not
                            // yet marked has its id added (or "" if the id is null). The flag
                            // itself is not changed here.
                            if (!oldProduct.isNotifyMeProduct) {
                                servicesModel.notifyProductsIds.add(oldProduct.id ?: "")
                            } else {
                                servicesModel.notifyProductsIds.remove(oldProduct.id)
                            }
                            Segment.productNotifyMe(product, collectionData)
                            _state.value = RemoveState.Success
                        }
                        is Resource.Failure -> {
                            _state.value =
                                RemoveState.Error(
                                    uiComponent = it.uiComponent,
                                    type = it.type
                                )
                        }
                        is Resource.Loading -> {
                            _state.value = RemoveState.Loading(it.progressBarState)
                        }
                    }
                }.launchIn(viewModelScope)
            }
            is ProductScreenAction.Empty -> {
                // The request asks for the opposite of the current favorite state: a null or false
                // `isFavorite` sends addItem = true.
                val request =
                    AddToFavoritesParam(
                        productId = product.id ?: "",
                        addItem = !(product.isFavorite ?: false),
                    )
                productInteractor.addProductToFavoritesUseCase(request).onEach {
                    when (it) {
                        is Resource.Success -> {
                            // Flips the local flag only after the server call succeeds. The branch
                            // below then reads the new value to decide between adding and
                            // removing.
                            product.favorite = !(product.isFavorite ?: false)
                            if (product.isFavorite == true) {
                                // Raises the tooltip flag only when this is the first favorite,
                                // checked before the id is added.
                                if (servicesModel.favoriteIds.size == 0) servicesModel.favoritesTooltip =
                                    true
                                servicesModel.favoriteIds.add(product.id ?: "")
                                servicesModel.favoritesProducts.add(product)
                                collectionData?.let { mData ->
                                    Segment.productAddedToWishList(
                                        product, mData
                                    )
                                }
                            } else {
                                servicesModel.favoritesProducts.remove(product)
                                servicesModel.favoriteIds.remove(product.id)
                                collectionData?.let { mData ->
                                    Segment.productRemovedFromWishList(
                                        product, mData
                                    )
                                }
                            }
                            // Runs after every successful toggle, after `favoriteIds` and
                            // `favoritesProducts` have been updated.
                            servicesModel.buildFavorites()
                            _state.value = RemoveState.Idle
                        }
                        is Resource.Failure -> {
                            _state.value =
                                RemoveState.Error(
                                    uiComponent = it.uiComponent,
                                    type = it.type
                                )
                        }
                        is Resource.Loading -> {
                            _state.value = RemoveState.Loading(it.progressBarState)
                        }
                    }
                }.launchIn(viewModelScope)
            }
            is ProductScreenAction.FetchProductDetails -> {
                // Unlike the other actions, this one uses the store and product ids from the event
                // and does not depend on `product` being set.
                productInteractor.getProductDetailsUseCase.fetchProductDetails(
                    event.storeId,
                    event.productId
                )
                    .onEach { result ->
                        when(result){
                            is Resource.Success -> {
                                _productDetails.value = ProductState.DetailsSuccess(result.data)
                            }
                            is Resource.Failure -> {
                                _productDetails.value = ProductState.Error(
                                    uiComponent = result.uiComponent,
                                    type = result.type
                                )
                            }
                            is Resource.Loading -> {
                                _productDetails.value = ProductState.Loading(
                                    progressBarState = result.progressBarState
                                )
                            }
                        }
                    }.launchIn(viewModelScope)
            }
        }
    }
}
