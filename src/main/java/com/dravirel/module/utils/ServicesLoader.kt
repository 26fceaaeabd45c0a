/*
 * Copies an already-fetched ServicesBean into the shared ServicesModel on a background thread,
 * then reports back on the main thread. ServicesLoadTask.doInBackground first trims the bean in
 * single-store mode, then fills model fields and lists and rebuilds the home page cards.
 * onPostExecute hides the progress indicator, passes a Boolean to the ResultCallback, and
 * refreshes the stores local source through a ViewModel scoped to the model's current activity. In
 * single-store mode it also asks ProductsDbInitializer to refresh the products local source.
 */
package com.dravirel.module.utils

import android.os.AsyncTask
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.dravirel.module.pojos.Cuisine
import com.dravirel.module.pojos.PopularSearchItem
import com.dravirel.module.pojos.services.HomePageCategoryBean
import com.dravirel.module.pojos.services.HomePageItemBean
import com.dravirel.module.pojos.services.ServicesBean
import com.dravirel.module.presentation.search.product.ProductsLocalSourceEvent
import com.dravirel.module.presentation.search.product.ProductsLocalSourceViewModel
import com.dravirel.module.presentation.search.stores.StoresLocalSourceEvent
import com.dravirel.module.presentation.search.stores.StoresLocalSourceViewModel
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import logging.AppLogger

class ServicesLoader(val fragmentManager: FragmentActivity) {
    /**
     * Obtained through the activity-taking overload, while the task itself uses the no-argument
     * instance().
     */
    val servicesModel = ServicesModel.instance(fragmentManager)
    var listener: ResultCallback<Any>? = null

    /**
     * Receives the outcome of a load: onResult with the task's Boolean, or onFailure when the bean
     * is null.
     */
    interface ResultCallback<T> {
        fun onResult(result: T)
        fun onFailure()
    }

    /**
     * The bean is passed to execute, and only its first argument is read, so execute needs at
     * least one argument or resp[0] throws.
     */
    class ServicesLoadTask(val callback: ResultCallback<Any>?) : AsyncTask<ServicesBean?, Void?, ServicesBean?>() {
        override fun doInBackground(vararg resp: ServicesBean?): ServicesBean? {
            val result = resp[0]

            val servicesModel = ServicesModel.instance()

            if (result != null) {
                servicesModel.servicesInitialized = true

                // The single-store check looks only at the first store. The bean is emptied when
                // that store can't serve the current mode: delivery mode with the pickup stores
                // list enabled while the store doesn't deliver, or a store offering neither
                // delivery nor pickup.
                if (result.stores.isNotEmpty() && servicesModel.singleStore) {
                    if ((servicesModel.isDelivery && servicesModel.enablePickupStoresList && !result.stores[0].hasDelivery)
                        || (!result.stores[0].hasDelivery && !result.stores[0].isPickup && !result.stores[0].hasPickup)) {

                        result.homeSections = listOf()
                        result.searchSections = listOf()
                        result.items = listOf()
                        result.alerts = listOf()

                        // Stores are dropped only when there are no banners either, so a
                        // banner-only home page can still keep its stores.
                        if (result.banners.isEmpty()) {
                            result.stores = listOf()
                            result.nearByStores = listOf()
                        }
                    }
                }

                servicesModel.alerts = result.alerts
                servicesModel.setLoadRecentlyOrdered(false)
                servicesModel.feedbackText = result.feedbackText
                servicesModel.welcomeMessage = result.welcomeMessage
                servicesModel.welcomeMessageHtml = result.welcomeMessageHtml
                servicesModel.banners = result.banners
                servicesModel.productRecommendations = result.productRecommendations
                servicesModel.turfs = result.turfs
                servicesModel.collectionGroups = result.collectionGroups
                servicesModel.closeMerchants = result.closeMerchants
                // With no stores the tenant id falls back to 0 and promise-time calculation to
                // false.
                servicesModel.idTenant = if (result.stores.isNullOrEmpty()) 0L else result.stores[0].idTenant
                servicesModel.setCalculatePromiseTime(if (result.stores.isNullOrEmpty()) false else result.stores[0].calculatePromiseTime)
                servicesModel.initializeServices(result.stores)
                servicesModel.initializeProducts(result.items, true)
                servicesModel.initializeCategories()
                servicesModel.amountInWallet = result.walletAmount ?: 0.0
                servicesModel.setVerifiedUser(result.verifiedUser)

                if (servicesModel.singleStore && result.stores.isNotEmpty()) {
                    servicesModel.isStaging
                }

                // Notes are always cleared and refilled only when the bean has them. Default
                // locations below are replaced only by a non-empty list, while favorites and
                // notify ids are replaced by any non-null list, even an empty one.
                servicesModel.predefinedNotes.clear()
                result.predefinedNotes?.let {
                    servicesModel.predefinedNotes.addAll(it)
                }

                if (AppUtils.isNotNullOrEmpty(result.supportPhoneNumber)) {
                    servicesModel.supportPhoneNumber = result.supportPhoneNumber
                }

                result.defaultLocations?.let {
                    if (it.isNotEmpty()) {
                        servicesModel.defaultLocations.clear()
                        servicesModel.defaultLocations.addAll(it)
                    }
                }

                result.favorites?.let {
                    servicesModel.favoriteIds.clear()
                    servicesModel.favoriteIds.addAll(it)
                }

                if (result.notifyProducts != null) {
                    servicesModel.notifyProductsIds.clear()
                    servicesModel.notifyProductsIds.addAll(result.notifyProducts!!)
                }

                result.favoriteStores?.let {
                    servicesModel.favoriteStoresIds.clear()
                    servicesModel.favoriteStoresIds.addAll(it)
                    servicesModel.buildFavoriteStores()
                }

                result.marketTags?.let {
                    servicesModel.initializeTags(it)
                }

                result.storeTags?.let {
                    // Every store tag becomes a cuisine that starts out unselected.
                    servicesModel.cuisines.clear()
                    for (storeTag in it) {
                        servicesModel.cuisines.add(Cuisine(storeTag, false))
                    }
                }

                result.frequentlyOrdered?.let {
                    // Ids that findMenuItemById can't resolve are skipped, so recentlyOrdered can
                    // be shorter than frequentlyOrdered.
                    servicesModel.recentlyOrdered.clear()
                    for (id in it) {
                        val item=servicesModel.findMenuItemById(id)
                        if(item!=null){
                            servicesModel.recentlyOrdered.add(item)
                        }
                    }
                }

                result.popularSearches?.let {
                    val searches = ArrayList<PopularSearchItem>()
                    for (string in it) {
                        searches.add(PopularSearchItem(string))
                    }
                    // A new LiveData object replaces the old one instead of setting a value on it.
                    servicesModel.popularSearchesData = MutableLiveData(searches)
                }
                // Both page maps are cleared, but only homePages is refilled here. A later page
                // with an id already present overwrites the earlier one.
                servicesModel.homePages.clear()
                servicesModel.searchPages.clear()
                result.pages?.let {
                    for (marketHomePage in it) {
                        servicesModel.homePages.put(marketHomePage.id, marketHomePage)
                    }
                }

                if (servicesModel.singleStore && result.stores.isNotEmpty()) {
                    servicesModel.activeService = result.stores[0]
                    // The active store is the first store, and it is left out of nearby stores by
                    // id.
                    servicesModel.nearByStores = result.nearByStores.filter { it.id != servicesModel.activeService?.id }
                    val service = servicesModel.activeService
                    if (service != null) {
                        // When the active store has no searches of its own, a null value is posted
                        // only if the bean had no global list either. Otherwise the list built
                        // above stays. postValue is used because this runs off the main thread.
                        if (result.stores[0].popularSearches.isNullOrEmpty()) {
                            if (result.popularSearches == null) {
                                servicesModel.popularSearchesData.postValue(null)
                            }
                        } else {
                            val searches = ArrayList<PopularSearchItem>()
                            // The alternative comma is preferred whenever it appears. For example
                            // "tea,milk" gives two items, "tea" and "milk", while "tea" alone
                            // gives one. Parts are not trimmed, so spaces after a delimiter are
                            // kept.
                            val delimiter = if (service.popularSearches!!.contains("،")) "،" else ","

                            if(service.popularSearches!!.contains(delimiter)){
                                for(searchItemString in service.popularSearches!!.split(delimiter)){
                                    searches.add(PopularSearchItem(searchItemString))
                                }
                            }else{
                                searches.add(PopularSearchItem(service.popularSearches!!))
                            }

                            servicesModel.popularSearchesData = MutableLiveData(searches)
                        }
                    }
                }

                servicesModel.buildHomePageSections(result.homeSections)
                servicesModel.buildSearchPageSections(result.searchSections)

                // Looks for a no-services card, of either the delivery or the pickup type, in the
                // freshly built home page.
                var noServicesCategoryBean = servicesModel.homePage.items.firstOrNull { it is HomePageCategoryBean && (it.type == HomePageCategoryBean.Type.NO_SERVICES || it.type == HomePageCategoryBean.Type.NO_SERVICE_PICKUP) } as HomePageCategoryBean?
                servicesModel.pickupStores = result.pickupStores ?: ArrayList()
                // An empty services map leaves the home page showing only the no-services card at
                // index 0. An existing card is reused; otherwise a new one is built with its type
                // taken from the delivery mode and its label from noServicesMessage. If stores
                // exist, any stale card is removed instead.
                if (servicesModel.servicesMap.isEmpty()) {
                    servicesModel.homePage.clear()
                    if (noServicesCategoryBean == null) {
                        val bean = HomePageCategoryBean()
                        bean.type =
                            if (servicesModel.isDelivery) HomePageCategoryBean.Type.NO_SERVICES else HomePageCategoryBean.Type.NO_SERVICE_PICKUP
                        bean.label = servicesModel.noServicesMessage
                        bean.setShowActionText(false)
                        bean.items = ArrayList()
                        servicesModel.homePage.items.add(0, bean)
                    } else {
                        servicesModel.homePage.items.add(0, noServicesCategoryBean)
                    }
                } else if (noServicesCategoryBean != null) {
                    servicesModel.homePage.items.remove(noServicesCategoryBean)
                }

                // The banner card is inserted at index 0 after the no-services step, so it comes
                // before that card when both are present. Its sortOrder of -100 is set on it as
                // well.
                if (!servicesModel.banners.isNullOrEmpty()) {
                    val category = HomePageCategoryBean()
                    category.sortOrder = -100
                    category.type = HomePageCategoryBean.Type.BANNERS
                    for (bannerDto in servicesModel.banners!!) {
                        category.items.add(HomePageItemBean(bannerDto))
                    }
                    servicesModel.homePage.items.add(0, category)
                }

                result.negativeFeedbackList?.let {
                    servicesModel.negativeFeedbackList = it
                }

                result.positiveFeedbackList?.let {
                    servicesModel.positiveFeedbackList = it
                }

                // Runs the cart load, then the favorites update event, then the feedback check,
                // the last only when feedback is enabled.
                servicesModel.loadCartFromApi(servicesModel)
                EventManager.getInstance().updateFavorites(null)

                if (AppUtils.isFeedbackEnabled()) {
                    EventManager.getInstance().checkFeedback()
                }
            }

            return result
        }

        /**
         * Runs on the main thread. The progress indicator is hidden in every case, before the null
         * check.
         */
        override fun onPostExecute(response: ServicesBean?) {
            AppUtils.hideProgress()
            if (response == null) {
                callback?.onFailure()
                return
            }
            if (callback != null) {
                // done is true when the bean has any store, or else any frequently ordered id. For
                // example, 0 stores and 2 ids give true, while 0 stores and an empty list give
                // false.
                var done = !response.stores.isNullOrEmpty()
                if (!done && response.frequentlyOrdered != null && response.frequentlyOrdered!!.isNotEmpty()) {
                    done = true
                }
                callback.onResult(done)
                // Needs currentActivity to be non-null; the ViewModels live in that activity's
                // scope. The refresh calls run only when a callback was given.
                val storesViewModel = ViewModelProvider(ServicesModel.instance().currentActivity!!)[StoresLocalSourceViewModel::class.java]
                storesViewModel.onEvent(StoresLocalSourceEvent.UpdateStores)
                if (ServicesModel.instance().singleStore) {
                    ProductsDbInitializer.prepareProductsDatabase("")
                }
            }
            // Logged for every non-null response, with or without a callback.
            AppLogger.info("POST_COMPLETE")
        }
    }

    object ProductsDbInitializer {
        /**
         * A null store id does nothing. Any other value, including an empty one, sends a
         * CallUpdateProducts event for that id to the products ViewModel.
         */
        fun prepareProductsDatabase(zoneStoreId: String?) {
            zoneStoreId?.let { storeId ->
                val productsViewModel = ViewModelProvider(ServicesModel.instance().currentActivity!!)[ProductsLocalSourceViewModel::class.java]
                productsViewModel.onEvent(ProductsLocalSourceEvent.CallUpdateProducts(storeId))
            }
        }
    }
}
