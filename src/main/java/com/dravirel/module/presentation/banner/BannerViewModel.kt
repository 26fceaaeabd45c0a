/*
 * Turns BannerEvent requests into interactor flows launched in viewModelScope, and maps their
 * Success, Loading and Failure values onto uiFlow. Results go into the current BannerDataState
 * object and the shared ServicesModel (promo flag, banner item ids) instead of being emitted as
 * new state. Banner details must be fetched first, because InitializeProducts does nothing until
 * bannerDto holds items. It then repeats the item sort and loads one product page.
 */
package com.dravirel.module.presentation.banner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.interactors.BannerInteractor

import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.pojos.BannerDto
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.ui.model.ServicesModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import com.dravirel.module.core.domain.Resource

class BannerViewModel(
    private val bannerInteractor: BannerInteractor,
    private val servicesModel: ServicesModel
) : ViewModel() {

    /**
     * Fields of this one instance are written in place, so collectors of bannerDataFlow get no
     * emission for those writes and must read the value again.
     */
    private val _bannerDataState = MutableStateFlow(BannerDataState())
    val bannerDataFlow = _bannerDataState

    private val _uiStateFlow = MutableStateFlow<BannerUiState>(BannerUiState.Idle)
    val uiFlow = _uiStateFlow


    /**
     * Each call starts a new collection, and earlier ones are not cancelled here, so whichever
     * flow emits last decides uiFlow.
     */
    fun onEvent(event: BannerEvent) {
        when (event) {
            is BannerEvent.CallValidatePromoCode -> {
                // Success stores the bean, reports the coupon, marks the promo redeemed and sets
                // PromoApplied. Failure clears the promo code and shows an error.
                bannerInteractor.validatePromoCodeUseCase(promoCode = event.promoCode).onEach { it ->
                    when (it) {
                        is Resource.Success -> {
                            // Fall back to the promo code when no uid was returned
                            if((it.data as PromoResultBean?)?.uid == null ){
                                (it.data as PromoResultBean?)?.uid = (it.data as PromoResultBean?)?.promoCode
                            }
                            // The same bean object is stored, so the uid fallback above is visible
                            // through promoResultBean.
                            _bannerDataState.value.promoResultBean = (it.data as PromoResultBean?)
                            // These !! calls throw if data is null, or if uid and promoCode are
                            // both null, which ends the collection before the flag and
                            // PromoApplied are set.
                            Segment.couponEntered(
                                null,
                                (it.data as PromoResultBean?)?.uid!!,
                                (it.data as PromoResultBean?)!!.promoCode!!
                            )
                            servicesModel.hasPromoCodeRedeemed = true
                            // Set last, so an observer reacting to PromoApplied can already read
                            // promoResultBean.
                            _uiStateFlow.value = BannerUiState.PromoApplied

                        }
                        is Resource.Loading -> {
                            _uiStateFlow.value = BannerUiState.Loading(it.progressBarState)
                        }
                        is Resource.Failure -> {
                            // Every failure clears the promo code, whether or not a bean came
                            // back.
                            servicesModel.clearPromoCode()
                            //Analytics couponDenied
                            if((it.data as PromoResultBean?)?.uid != null){
                                // Reported only when the failure carries a bean with a uid.
                                // promoCode must then be non-null or !! throws, and a missing
                                // description is sent as an empty string.
                                Segment.couponDenied(
                                    "",
                                    (it.data as PromoResultBean?)!!.uid!!,
                                    (it.data as PromoResultBean?)!!.promoCode!!,
                                    (it.data as PromoResultBean?)!!.description ?: ""
                                )
                            }

                            _uiStateFlow.value = BannerUiState.Error(
                                uiComponent = it.uiComponent,type = it.type
                            )
                        }
                    }

                }.launchIn(viewModelScope)
            }

            is BannerEvent.CallGetBannerDetails -> {
                // Success reports bannerViewed for non-null data and stores the BannerDto. With an
                // active service and non-null items, it may sort them and replaces bannerItems.
                // BannerLoaded is set in either case.
                bannerInteractor.getBannerDetailsUseCase.fetchBannerDetails(event.bannerId)
                    .onEach {

                        when (it) {
                            is Resource.Success -> {
                                //Analytics Event
                                (it.data)?.let { it1 ->
                                    Segment.bannerViewed(
                                        it1
                                    )
                                }
                                // A null result clears any banner stored earlier.
                                _bannerDataState.value.bannerDto = (it.data as BannerDto?)
                                servicesModel.activeService?.let { serviceObject ->
                                    this._bannerDataState.value.bannerDto?.let { bannerDto ->
                                        if(bannerDto.items !=null) {
                                            // Sorting needs a non-empty list and the service's
                                            // alphabetical flag, and it replaces items on the
                                            // stored BannerDto itself.
                                            if (bannerDto.items!!.isNotEmpty() && serviceObject.sortItemsAlphabetically) {
                                                bannerDto.items = sortItemsByName(
                                                    (bannerDto.items)!!
                                                )
                                            }
                                            // Cleared before refilling so bannerItems holds only
                                            // this banner's ids.
                                            if (servicesModel.bannerItems.isNotEmpty()) {
                                                servicesModel.bannerItems.clear()
                                            }
                                            // toSet keeps first occurrences and drops duplicates,
                                            // for example [a, b, a] adds a then b.
                                            servicesModel.bannerItems.addAll((bannerDto.items)!!.toSet())
                                        }
                                    }
                                }
                                _uiStateFlow.value = BannerUiState.BannerLoaded
                            }
                            is Resource.Failure -> {
                                _uiStateFlow.value = BannerUiState.Error(
                                    uiComponent = it.uiComponent,type = it.type
                                )
                            }
                            is Resource.Loading -> {
                                _uiStateFlow.value = BannerUiState.Loading(it.progressBarState)
                            }
                        }
                    }
                    .launchIn(viewModelScope)
            }

            is BannerEvent.InitializeProducts -> {

                    // With no bannerDto, or null items, nothing is fetched and uiFlow stays as it
                    // was.
                    _bannerDataState.value.bannerDto?.let { it1 ->
                        if(_bannerDataState.value.bannerDto!!.items !=null) {
                            // Repeats the sort and copy from the details branch using the service
                            // active now, so bannerItems match its current sort flag before the
                            // page loads.
                            servicesModel.activeService?.let { serviceObject ->
                                //Set Items in banner object
                                _bannerDataState.value.bannerDto?.let { bannerDto ->
                                    if (bannerDto.items != null) {
                                        if (bannerDto.items!!.isNotEmpty() && serviceObject.sortItemsAlphabetically) {
                                            bannerDto.items = sortItemsByName(
                                                (bannerDto.items)!!
                                            )
                                        }
                                        if (servicesModel.bannerItems.isNotEmpty()) {
                                            servicesModel.bannerItems.clear()
                                        }
                                        servicesModel.bannerItems.addAll(bannerDto.items!!.toSet())
                                    }
                                }
                            }

                            // Asks for the page at pageIndex with PAGE_LIMIT items, 0 and 15 by
                            // default. Nothing here changes pageIndex, so repeated calls request
                            // the same page.
                            bannerInteractor.bannerProductsUseCase.fetchProductsPage(
                                bannerDataFlow.value.pageIndex,
                                bannerDataFlow.value.PAGE_LIMIT
                            )
                                .onEach {
                                    when (it) {
                                        is Resource.Success -> {
                                            // Replaces the list rather than appending to it, and
                                            // is written before ProductsLoaded so observers can
                                            // read it.
                                            bannerDataFlow.value.listMenuItemObject = it.data

                                            _uiStateFlow.value = BannerUiState.ProductsLoaded

                                        }
                                        is Resource.Failure -> {
                                            _uiStateFlow.value = BannerUiState.Error(
                                                uiComponent = it.uiComponent,type = it.type
                                            )
                                        }
                                        is Resource.Loading -> {
                                            _uiStateFlow.value =
                                                BannerUiState.Loading(it.progressBarState)
                                        }
                                    }

                                // Started from a post on the main thread: a page read at once would otherwise run its
                                // Success and Hidden inside the caller's frame, and the screen would see only the Hidden.
                                }.launchIn(viewModelScope + Dispatchers.Main)
                        }
                    }
            }
        }
    }

    /**
     * Looks up each id with findMenuItemById, orders the found items with MenuItemLabelComparator,
     * and maps them back to ids. Unknown ids and items with a null id are dropped, so [x, y, z]
     * with y unknown returns at most two ids.
     */
    private fun sortItemsByName(items: List<String>): List<String> {
        val sortedMenuItems = items.mapNotNull { item ->
            servicesModel.findMenuItemById(item)
        }.sortedWith(MenuItemLabelComparator<com.dravirel.module.pojos.services.MenuItemObject>())
        return sortedMenuItems.mapNotNull { it.id }
    }
}
