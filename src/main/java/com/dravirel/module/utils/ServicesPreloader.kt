package com.dravirel.module.utils

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.dravirel.module.pojos.Cuisine
import com.dravirel.module.pojos.PopularSearchItem
import com.dravirel.module.pojos.response.ErrorResource
import com.dravirel.module.pojos.services.HomePageCategoryBean
import com.dravirel.module.pojos.services.HomePageItemBean
import com.dravirel.module.pojos.services.ServicesBean
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Takes the answer of the services call (`api/market/app/public` for guests,
 * `api/market/app/services` for signed-in users), fills the shared [ServicesModel] with the stores,
 * products, home sections and market settings of the location, and asks the home screen to show
 * them ([EventManager.LoadServices]). A failed call, or an empty answer, goes to [callback].
 */
class ServicesPreloader(context: Context) {

    /** Told how the load ended; [onSuccess] gets the answer, [onFailure] the error (or null). */
    interface Callback<T> {
        fun onSuccess(result: T?) {}
        fun onFailure(result: T?)
    }

    val model: ServicesModel = ServicesModel.instance(context)

    var callback: Callback<Any>? = null

    /** The store picked in the store switcher that the call asks for, if any. */
    var storeId: String? = null

    fun onResponse(response: ServicesBean?) {
        if (response == null) {
            onError(null)
            return
        }
        try {
            fill(response)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "services answer not applied")
            onError(null)
            return
        }
        callback?.onSuccess(response)
        EventBus.getDefault().post(EventManager.LoadServices(false))
        EventManager.getInstance().updateCart()
        EventManager.getInstance().updateFavorites(null)
    }

    fun onError(error: ErrorResource?) {
        Timber.tag(TAG).w("services not loaded: %s", error?.message)
        callback?.onFailure(error)
    }

    /** Copies [result] into [model]; the same steps whatever the screen that asked. */
    private fun fill(result: ServicesBean) {
        val model = model
        val stores = result.stores.orEmpty()
        // A single-store market whose store does not serve the chosen mode shows no sections.
        if (stores.isNotEmpty() && model.singleStore) {
            val store = stores[0]
            if ((model.isDelivery && model.enablePickupStoresList && !store.hasDelivery) ||
                (!store.hasDelivery && !store.isPickup && !store.hasPickup)
            ) {
                result.homeSections = listOf()
                result.searchSections = listOf()
                result.items = listOf()
                result.alerts = listOf()
                if (result.banners.isNullOrEmpty()) {
                    result.stores = listOf()
                    result.nearByStores = listOf()
                }
            }
        }

        model.alerts = result.alerts
        model.setLoadRecentlyOrdered(false)
        model.feedbackText = result.feedbackText
        model.welcomeMessage = result.welcomeMessage
        model.welcomeMessageHtml = result.welcomeMessageHtml
        model.banners = result.banners
        model.productRecommendations = result.productRecommendations
        model.turfs = result.turfs
        model.collectionGroups = result.collectionGroups ?: HashMap()
        model.closeMerchants = result.closeMerchants
        // The tenant and the promise-time setting come from the first store.
        model.idTenant = stores.firstOrNull()?.idTenant ?: 0L
        model.setCalculatePromiseTime(stores.firstOrNull()?.calculatePromiseTime ?: false)
        model.initializeServices(result.stores)
        model.initializeProducts(result.items, true)
        model.amountInWallet = result.walletAmount ?: 0.0
        model.setVerifiedUser(result.verifiedUser)
        result.creditCards?.let { model.creditCards = it }

        model.predefinedNotes.clear()
        result.predefinedNotes?.let { model.predefinedNotes.addAll(it) }
        if (AppUtils.isNotNullOrEmpty(result.supportPhoneNumber)) {
            model.supportPhoneNumber = result.supportPhoneNumber
        }
        result.defaultLocations?.takeIf { it.isNotEmpty() }?.let {
            model.defaultLocations.clear()
            model.defaultLocations.addAll(it)
        }
        result.favorites?.let {
            model.favoriteIds.clear()
            model.favoriteIds.addAll(it)
            model.buildFavorites()
        }
        result.notifyProducts?.let {
            model.notifyProductsIds.clear()
            model.notifyProductsIds.addAll(it)
        }
        result.favoriteStores?.let {
            model.favoriteStoresIds.clear()
            model.favoriteStoresIds.addAll(it)
            model.buildFavoriteStores()
        }
        result.marketTags?.let { model.initializeTags(it) }
        result.storeTags?.let { tags ->
            model.cuisines.clear()
            tags.forEach { model.cuisines.add(Cuisine(it, false)) }
        }
        result.frequentlyOrdered?.let { ids ->
            model.recentlyOrdered.clear()
            ids.mapNotNullTo(model.recentlyOrdered) { model.findMenuItemById(it) }
        }
        result.popularSearches?.let { searches ->
            model.popularSearchesData = MutableLiveData(ArrayList(searches.map { PopularSearchItem(it) }))
        }

        // The first store of a single-store market is the active one; the others are "near by".
        if (model.singleStore && result.stores.orEmpty().isNotEmpty()) {
            model.activeService = result.stores[0]
            model.nearByStores = result.nearByStores.orEmpty().filter { it.id != model.activeService?.id }
            // The store's own popular searches ("a,b" or "a،b") replace the market's.
            val popular = result.stores[0].popularSearches
            if (!popular.isNullOrEmpty()) {
                val delimiter = if (popular.contains("،")) "،" else ","
                model.popularSearchesData = MutableLiveData(ArrayList(popular.split(delimiter).map { PopularSearchItem(it) }))
            }
        } else {
            model.nearByStores = result.nearByStores.orEmpty()
            // A store picked in the store switcher is the active one (the pickup header names it).
            storeId?.let { model.activeService = model.findProviderById(it) }
        }
        model.initializeCategories()

        model.homePages.clear()
        model.searchPages.clear()
        result.pages?.forEach { model.homePages[it.id] = it }
        model.buildHomePageSections(result.homeSections)
        model.buildSearchPageSections(result.searchSections)
        model.pickupStores = result.pickupStores ?: ArrayList()

        // No store here: one placeholder row (delivery or pickup) says so.
        if (model.servicesMap.isEmpty()) {
            model.homePage.clear()
            val bean = HomePageCategoryBean()
            bean.type = if (model.isDelivery) HomePageCategoryBean.Type.NO_SERVICES else HomePageCategoryBean.Type.NO_SERVICE_PICKUP
            bean.label = model.noServicesMessage
            bean.setShowActionText(false)
            model.homePage.items.add(bean)
        }
        // The banners come first.
        if (!model.banners.isNullOrEmpty()) {
            val category = HomePageCategoryBean()
            category.sortOrder = -100
            category.type = HomePageCategoryBean.Type.BANNERS
            model.banners!!.forEach { category.items.add(HomePageItemBean(it)) }
            model.homePage.items.add(0, category)
        }

        result.negativeFeedbackList?.let { model.negativeFeedbackList = it }
        result.positiveFeedbackList?.let { model.positiveFeedbackList = it }
        model.loadCartFromApi(model)
        if (AppUtils.isFeedbackEnabled()) EventManager.getInstance().checkFeedback()
        model.servicesInitialized = true
    }

    private companion object {
        const val TAG = "ServicesPreloader"
    }
}
