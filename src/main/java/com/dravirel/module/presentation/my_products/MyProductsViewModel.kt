/*
 * Builds the two product lists for the my-products screen by looking up stored favourite and
 * notify-me ids in ServicesModel, and derives a screen state from them. Each handleEvent call
 * refreshes one list and then recomputes the state from both lists' current values.
 */
package com.dravirel.module.presentation.my_products

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ServicesModel
import kotlinx.coroutines.flow.MutableStateFlow

class MyProductsViewModel(val servicesModel: ServicesModel) : ViewModel() {

    private val mutableUiState = MutableStateFlow<AddressUiState?>(AddressUiState.Empty)
    val uiState = mutableUiState
    val favoriteProductsLiveData = MutableLiveData<ArrayList<IListItem>>()
    val notifyMeProductsLiveData = MutableLiveData<ArrayList<IListItem>>()

    /**
     * Keeps the id order, skips ids with no matching menu item and adds an item once per
     * occurrence, so duplicate ids give duplicate entries.
     */
    fun findProductsByIds(ids: ArrayList<String>) = run {
        val products = ArrayList<IListItem>()
        for (id in ids) {
            val product: MenuItemObject? = servicesModel.findMenuItemById(id)
            if (product != null) {
                products.add(product)
            }
        }
        products
    }

    fun handleEvent(event: ActivateAuthUseCase) {

        when (event) {
            is ActivateAuthUseCase.LoadFavorites -> {
                favoriteProductsLiveData.value =
                    findProductsByIds(servicesModel.favoriteIds)
            }

            is ActivateAuthUseCase.LoadNotifyMe -> {
                notifyMeProductsLiveData.value?.clear()
                notifyMeProductsLiveData.value =
                    findProductsByIds(servicesModel.notifyProductsIds)
            }
        }

        // A list never loaded is null and counts as empty. Example: no favourites and two
        // notify-me items give FavoritesOnly, while three favourites give FavoritesAndNotifyMe
        // whatever the notify-me list holds.
        mutableUiState.value = when {
            favoriteProductsLiveData.value.isNullOrEmpty() && notifyMeProductsLiveData.value.isNullOrEmpty() -> {
                AddressUiState.Empty
            }
            favoriteProductsLiveData.value.isNullOrEmpty() && !notifyMeProductsLiveData.value.isNullOrEmpty() -> {
                AddressUiState.FavoritesOnly
            }
            else -> {
                AddressUiState.FavoritesAndNotifyMe
            }
        }
    }
}
