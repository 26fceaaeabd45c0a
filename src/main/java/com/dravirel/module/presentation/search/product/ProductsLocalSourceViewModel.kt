/*
 * Turns product events into interactor calls and shows their progress through state. An update
 * event collects the interactor's flow in viewModelScope, so the collection ends when the view
 * model is cleared. Each Resource becomes a state: Loading keeps its progress bar state, Failure
 * becomes Error with its dialog and type, and Success becomes Idle. A search event only calls the
 * search use case; its result is not read here and state does not change.
 */
package com.dravirel.module.presentation.search.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.core.domain.Resource
import app.interactors.ProductsLocalSourceInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProductsLocalSourceViewModel(
    private val productsLocalSourceInteractor: ProductsLocalSourceInteractor,
    mServicesModel: ServicesModel
) : ViewModel() {

    /**
     * Public and mutable, so callers can both observe and write it; it is set to Idle in init
     * before any event arrives.
     */
    val state: MutableStateFlow<ProductsLocalSourceState>
    private val _dataState: MutableStateFlow<ProductLocalSourceDataState> = MutableStateFlow(ProductLocalSourceDataState())

    init {
        state = MutableStateFlow(ProductsLocalSourceState.Idle)
    }

    fun onEvent(event: ProductsLocalSourceEvent) {
        when(event){
            is ProductsLocalSourceEvent.CallUpdateProducts -> { // for local search, update the products
                // A null service is passed as an empty string. Each update event launches a new
                // collection, and earlier ones are not cancelled here, so several can write state
                // at once.
                productsLocalSourceInteractor.updateProductsUseCase(event.service ?: "").onEach {
                    when (it) {
                        is Resource.Loading -> {
                            state.value = ProductsLocalSourceState.Loading(progressBarState = it.progressBarState)
                        }
                        is Resource.Failure -> {
                            state.value = ProductsLocalSourceState.Error(it.uiComponent, it.type)
                        }
                        is Resource.Success -> {
                            // The success payload is not kept; only the return to Idle is shown.
                            state.value = ProductsLocalSourceState.Idle
                        }
                    }
                }.launchIn(viewModelScope)
            }
            is ProductsLocalSourceEvent.CallSearchProducts -> { // search it locally
                // The call's return value is ignored, so any search result must be delivered
                // through the interactor rather than this view model.
                productsLocalSourceInteractor.searchProductsUseCase(event.searchString)
            }
        }
    }
}
