package com.dravirel.module.ui.model

import android.content.Context
import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.dravirel.module.domain.model.response.MarketAppConfig
import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.pojos.BannerDto
import com.dravirel.module.pojos.Cuisine
import com.dravirel.module.pojos.DefaultLocation
import com.dravirel.module.pojos.FreshchatParam
import com.dravirel.module.pojos.PickupStore
import com.dravirel.module.pojos.CredibilityResponseBean.WebView
import com.dravirel.module.pojos.services.CalculateBasketParam
import com.dravirel.module.pojos.VerifiedUser
import com.dravirel.module.pojos.PaymentOption
import com.dravirel.module.pojos.PopularSearchItem
import com.dravirel.module.pojos.MarketHomePage
import com.dravirel.module.pojos.MarketStoreGroup
import com.dravirel.module.pojos.MarketStoreTurf
import com.dravirel.module.pojos.services.Alerts
import com.dravirel.module.pojos.services.HomePageCategoryBean
import com.dravirel.module.pojos.services.HomePageItemBean
import com.dravirel.module.pojos.services.NearByStores
import com.dravirel.module.pojos.services.SearchPageCategoryBean
import com.dravirel.module.pojos.PredefinedFeedback
import com.dravirel.module.pojos.response.OnBoarding
import com.dravirel.module.pojos.services.CreditCardBean
import com.dravirel.module.pojos.services.MenuCategoryObject
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.pojos.services.PromocodeApplication
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.EnvironmentType
import com.dravirel.module.utils.UserKeys
import com.google.android.gms.maps.model.LatLng
import com.talnelio.R
import java.util.Date
import java.util.Locale
import com.dravirel.module.api.Rest
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.basket.clear.ClearBasketResponse
import com.dravirel.module.pojos.basket.view.single.ViewBasketResponse
import com.dravirel.module.pojos.response.ErrorResource
import com.dravirel.module.pojos.services.ManageBasketParam
import com.dravirel.module.pojos.services.ProductCustomizationGroup
import com.dravirel.module.pojos.basket.view.multi.ViewBasketResponse as MultiStoreViewBasketResponse
import com.dravirel.module.pojos.basket.view.multi.Data as MultiStoreBasket
import com.dravirel.module.pojos.basket.view.single.Data as StoreBasket
import com.dravirel.module.pojos.basket.view.single.Item as StoreBasketLine

/**
 * The app-wide state, one instance per process: the settings the backend sends (market app
 * config, credibility and services responses), the user's addresses and location, the stores and
 * their products, the cart with its totals, and the app flags.
 *
 * Members that Kotlin callers reach both as a property and through Java-style accessors
 * (`enviroment` and `getEnviroment()`) keep their property accessors under another JVM name.
 */
class ServicesModel private constructor(context: Context?) {

    /** How a wallet deduction applies to an order: to its subtotal or to its total. */
    enum class WalletApplicationType { SUBTOTAL, TOTAL }

    /** The number (uid) of the order being paid, shared by the payment pages of checkout. */
    class OrderNumber {
        var number: String? = null
    }

    /** Data a payment gateway hands to the order request (PayGate's private option uid). */
    object PaymentDataHolder {
        var payGateUid: String? = null
    }

    // region context, locale, activity

    /** The application context; set by the first [instance] call with a context. */
    @get:JvmName("appContextValue")
    @set:JvmName("appContextValue")
    lateinit var appContext: Context

    fun setAppContext(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /** The locale the app shows its texts in; the device's until the user picks a language. */
    @get:JvmName("defaultLocaleValue")
    @set:JvmName("defaultLocaleValue")
    var defaultLocale: Locale = Locale.getDefault()

    fun getDefaultLocale(): Locale = defaultLocale

    /** The same locale as [defaultLocale]. */
    @set:JvmName("assignLocale")
    var locale: Locale
        get() = defaultLocale
        set(value) {
            defaultLocale = value
        }

    /**
     * Whether the user may still be asked for a language on start: true until a language has been
     * picked (SELECTED_LANGUAGE), and only when more than one is on offer.
     */
    fun canSelectLanguage(context: android.content.Context): Boolean =
        !storage.PreferenceStore.getPreferences(context)
            .getBoolean(com.dravirel.module.utils.preference.PreferencesEnums.SELECTED_LANGUAGE.key, false) &&
            preferences.PreferenceUtils.getLanguageCodes(context).size > 1

    fun setLocale(locale: Locale) {
        defaultLocale = locale
    }

    /** The activity in front; every app activity registers itself when created and resumed. */
    @get:JvmName("currentActivityValue")
    @set:JvmName("currentActivityValue")
    lateinit var currentActivity: FragmentActivity

    fun setCurrentActivity(activity: FragmentActivity) {
        currentActivity = activity
    }

    // endregion

    // region app identity and environment

    /** The app's name as the backend knows it (sent with every request). */
    @get:JvmName("appNameValue")
    val appName: String
        get() = appContext.getString(R.string.appName)

    fun getAppName(): String = appName

    /** The application id of this build. */
    @get:JvmName("appIdentifierValue")
    val appIdentifier: String?
        get() = appContext.packageName

    fun getAppIdentifier(): String? = appIdentifier

    /** The backend environment, one of the [EnvironmentType] values; production by default. */
    @get:JvmName("enviromentValue")
    @set:JvmName("enviromentValue")
    var enviroment: Int = EnvironmentType.PROD.value

    fun getEnviroment(): Int = enviroment

    fun setEnviroment(value: Int) {
        enviroment = value
    }

    /** True while the app talks to the staging backend (then it also logs more). */
    @get:JvmName("isStagingValue")
    val isStaging: Boolean
        get() = enviroment == EnvironmentType.STAGING.value

    fun isStaging(): Boolean = isStaging

    /** The push sender id, shown on the debug toast. */
    var pushSenderId: String? = null

    /**
     * Keeps the new push [token] and, when it differs from the stored one, stores it and marks the
     * next credibility check to send it to the backend.
     */
    fun updateToken(context: Context, token: String?) {
        if (token.isNullOrEmpty()) return
        val preferences = context.applicationContext
            .getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
        if (preferences.getString(UserKeys.PUSH_TOKEN.key, "") == token) return
        preferences.edit().putString(UserKeys.PUSH_TOKEN.key, token).apply()
        credibilityChecked = false
    }

    // endregion

    // region flags (app resources and backend settings)

    var singleStore = false
    var showNavBar = true
    var checkOrdersLimit = false
    var homePageAlignCenter = false
    var addToOrderOnProductView = false
    var removeDiacriticalMarks = false
    var useBackendFetchLocationApi = false

    /** The market app configuration from the backend (authentication, address screen, ...). */
    var config: MarketAppConfig? = null

    /** The languages the market offers; empty until the backend answers. */
    var languages: ArrayList<String> = ArrayList()

    /** "SHORT" or "FULL" (CreateAddressEvent.AddressFormat), from the configuration's address format. */
    var addressFormat: String = "FULL"

    var credibilityChecked = false
    var supportEmail: String? = null
    var authProvider: String? = null

    @get:JvmName("phoneNumberVerifiedValue")
    @set:JvmName("phoneNumberVerifiedValue")
    var phoneNumberVerified = true

    fun setPhoneNumberVerified(verified: Boolean) {
        phoneNumberVerified = verified
    }

    var displayPayWithWalletOption = false

    @get:JvmName("creditCardsValue")
    @set:JvmName("creditCardsValue")
    var creditCards: ArrayList<CreditCardBean>? = ArrayList()

    fun getCreditCards(): ArrayList<CreditCardBean>? = creditCards

    var creditCardsEnabled = false
    var hasCustomFields = false
    var disableAddressValidations = false

    /** The address forms require a postal code. */
    var isPostalCodeMandatory = false

    /** The address forms ask for street, building, flat, city and postal code separately. */
    var showMoreAddressDetails = false
    var weightAdjustedOrderLabel = ""

    /** Whether the backend accepts the user's profile as complete. */
    var userValid = false
    val isValidUser: Boolean get() = userValid
    var showUserInfoOnCheckout = false

    var showItemsVat = false
    var showDeliveryVat = false
    var paymentGatewayNames: Map<String, Any?> = emptyMap()
    var paymentGatewayConfigMap: Map<String, Any?> = emptyMap()
    var paymentGateway: String? = null

    @get:JvmName("faqUrlValue")
    @set:JvmName("faqUrlValue")
    var faqUrl: String? = null

    fun getFaqUrl(): String? = faqUrl

    var privacyUrl: String? = null
    var dataProtectionUrl = ""
    var termsAndConditionsHTMLString: String? = null
    var supportPhoneNumber = ""
    var billingRequired = false
    var billingName = ""
    var billingVat = ""
    var checkoutProdKey: String? = null

    var tenantCurrency: String? = null
    var tenantIsSymbolPrefix: Boolean? = null
    var tenantCurrencySymbol: String? = null
    var tenantCurrencyShowSymbol: Boolean? = null
    var tenantCurrencyHideDecimals: Boolean? = null
    var exchangeRate: Double? = null

    var referralDescription: String? = null
    var referralSubtitle: String? = null
    var referralPopupTitle = ""
    var referralPopupDescription = ""
    var referralPopupImage = ""

    var enableNotifyMe = false
    var showOnBoardingScreen = false
    var onBoardingItems: List<OnBoarding>? = null

    var operationUid = ""
    var enablePickupStoresList = false
    var enableBusinessInformation = false
    var pickupPrepTime = 0
    var enableMultiStoreOrders: Boolean? = null
    var enableModifier: Boolean? = null
    var freshChatInitialized = false

    /** The id of the home page shown (a page of the home sections); null for the main home page. */
    @get:JvmName("currentHomePageValue")
    @set:JvmName("currentHomePageValue")
    var currentHomePage: String? = null

    fun setCurrentHomePage(page: String?) {
        currentHomePage = page
    }

    /** Extra web pages the profile lists, as the credibility check sends them. */
    var profileWebviews: List<WebView>? = null

    /** The stores that offer pickup, as the services response sends them. */
    var pickupStores: List<PickupStore> = ArrayList()

    /** The last basket calculation sent; an identical one is not sent again. */
    var previousCalculateBasketParam: CalculateBasketParam? = null

    /** The user's Freshchat link (restore id, uid, onboarding sent), as the credibility check sends it. */
    var freshChatData: FreshchatParam? = null

    var isDranebexChatInitialized = false

    /** Summary rows use the order-summary look (bold totals, coloured discounts). */
    @get:JvmName("orderSummaryLayoutValue")
    val orderSummaryLayout: Boolean
        get() = appContext.resources.getBoolean(R.bool.showCapitalOrderSummaryNotProduct)

    fun getOrderSummaryLayout(): Boolean = orderSummaryLayout

    // endregion

    // region wallet and user

    var amountInWallet = 0.0
    var hasPromoCodeRedeemed = false
    var favoritesTooltip = false

    /** A link the app was opened with, consumed once the screen it points at is shown. */
    var differedLink: String? = null

    fun clearDifferedLink() {
        differedLink = null
    }

    /** The time of the last services sync; older than 90 minutes sends the user home. */
    var lastSyncDate: Date? = null

    // endregion

    // region addresses and location

    /** The saved addresses of the user. */
    var locations: ArrayList<AddressObject> = ArrayList()

    /** The address orders are delivered to. */
    var currentAddress: AddressObject? = null

    /** An address the address screens ask the home screen to make current. */
    @get:JvmName("setAsCurrentAddressValue")
    @set:JvmName("setAsCurrentAddressValue")
    var setAsCurrentAddress: AddressObject? = null

    fun setSetAsCurrentAddress(address: AddressObject?) {
        setAsCurrentAddress = address
    }

    /** Set when the current address was deleted, so the home screen picks another. */
    var setDeleteCurrentAddress = false

    @get:JvmName("currentLocationValue")
    @set:JvmName("currentLocationValue")
    var currentLocation: LatLng? = null

    fun setCurrentLocation(location: Location?) {
        currentLocation = location?.let { LatLng(it.latitude, it.longitude) }
    }

    var lastKnownLocation: LatLng? = null

    /** Pick-up and drop-off points of a pick & drop order. */
    @get:JvmName("pickupDravirelValue")
    @set:JvmName("pickupDravirelValue")
    var pickupDravirel: AddressObject? = null

    fun setPickupDravirel(address: AddressObject?) {
        pickupDravirel = address
    }

    @get:JvmName("deliveryDravirelValue")
    @set:JvmName("deliveryDravirelValue")
    var deliveryDravirel: AddressObject? = null

    fun setDeliveryDravirel(address: AddressObject?) {
        deliveryDravirel = address
    }

    var defaultLocations: ArrayList<DefaultLocation> = ArrayList()

    /** True when there is a current address that can be delivered to. */
    val isValidAddress: Boolean
        get() = currentAddress?.isValidAddress == true

    /** Delivery (true) or pick-up (false) mode of the home screen. */
    var isDelivery = true

    /** The same flag as [isDelivery]. */
    @get:JvmName("deliveryValue")
    @set:JvmName("deliveryValue")
    var delivery: Boolean
        get() = isDelivery
        set(value) {
            isDelivery = value
        }

    /** The label of the current address in the home toolbar. */
    var changeLocationText: String? = null

    fun findAddress(code: String?): AddressObject? =
        if (code == null) null else locations.firstOrNull { it.code == code }

    /** Adds the address, or replaces the saved one with the same code. */
    fun addLocation(address: AddressObject) {
        val index = locations.indexOfFirst { it.code != null && it.code == address.code }
        if (index >= 0) locations[index] = address else locations.add(address)
    }

    /** Replaces the saved addresses with [addresses] (null keeps none). */
    fun addLocations(addresses: List<AddressObject>?) {
        locations.clear()
        addresses?.forEach { addLocation(it) }
    }

    fun removeLocation(address: AddressObject) {
        locations.remove(address)
        if (currentAddress === address) currentAddress = null
    }

    // endregion

    // region stores and products

    /** Stores by slug (and by id when they have no slug), in the order the backend sent them. */
    val servicesMap: LinkedHashMap<String, ServiceObject> = LinkedHashMap()
    val servicesMapById: HashMap<String, ServiceObject> = HashMap()

    /** The store whose menu the user browses. */
    @get:JvmName("activeServiceValue")
    @set:JvmName("activeServiceValue")
    var activeService: ServiceObject? = null

    fun getActiveService(): ServiceObject? = activeService

    fun setActiveService(service: ServiceObject?) {
        activeService = service
    }

    /** The stores of a single-store market, and the first of them. */
    var singleStoreServices: List<ServiceObject>? = null
    val singleStoreService: ServiceObject?
        get() = singleStoreServices?.firstOrNull()

    @get:JvmName("servicesInitializedValue")
    @set:JvmName("servicesInitializedValue")
    var servicesInitialized = false

    fun setServicesInitialized(initialized: Boolean) {
        servicesInitialized = initialized
    }

    /** The same flag as [servicesInitialized]. */
    @get:JvmName("isServicesInitializedValue")
    @set:JvmName("isServicesInitializedValue")
    var isServicesInitialized: Boolean
        get() = servicesInitialized
        set(value) {
            servicesInitialized = value
        }

    fun servicesLoaded(): Boolean = servicesInitialized

    var idTenant = 0L

    @get:JvmName("calculatePromiseTimeValue")
    @set:JvmName("calculatePromiseTimeValue")
    var calculatePromiseTime = false

    fun setCalculatePromiseTime(calculate: Boolean) {
        calculatePromiseTime = calculate
    }

    /** Minutes until an order can be ready, 0 when unknown. */
    var promiseTime = 0
    var closeMerchants = false
    var noServicesMessage: String? = null
    var welcomeMessage: String? = null
    var welcomeMessageHtml: String? = null
    var feedbackText: List<String>? = null
    var banners: List<BannerDto>? = null
    var productRecommendations: Map<String, List<String>>? = null
    var negativeFeedbackList: List<PredefinedFeedback>? = null
    var positiveFeedbackList: List<PredefinedFeedback>? = null
    val predefinedNotes: ArrayList<String> = ArrayList()
    val cuisines: ArrayList<Cuisine> = ArrayList()
    var popularSearchesData: MutableLiveData<ArrayList<PopularSearchItem>?> = MutableLiveData()

    /** Products by id. */
    val productsMap: LinkedHashMap<String, MenuItemObject> = LinkedHashMap()
    val recentlyOrdered: ArrayList<MenuItemObject> = ArrayList()
    val recommendedProduct: ArrayList<MenuItemObject> = ArrayList()
    val bannerItems: ArrayList<String> = ArrayList()

    /** Index of the next banner product page to load. */
    var pageIndex = 0

    @JvmName("assignPageIndex")
    fun setPageIndex(index: Int) {
        pageIndex = index
    }

    /** The categories of the active store, one grid page each. */
    val finalGridPagerList: ArrayList<com.dravirel.module.pojos.services.MenuCategoryObject> = ArrayList()

    val favoriteIds: ArrayList<String> = ArrayList()
    val favoritesProducts: ArrayList<MenuItemObject> = ArrayList()
    val favoriteStoresIds: ArrayList<String> = ArrayList()
    val favoriteStores: ArrayList<ServiceObject> = ArrayList()
    val notifyProductsIds: ArrayList<String> = ArrayList()

    /** Replaces the known stores with [stores] and indexes them by slug and id. */
    fun initializeServices(stores: List<ServiceObject>?) {
        servicesMap.clear()
        servicesMapById.clear()
        stores?.forEach { store ->
            val key = store.slug ?: store.id
            if (key != null) servicesMap[key] = store
            if (store.id != null) servicesMapById[store.id] = store
        }
        if (singleStore) singleStoreServices = stores?.toList()
    }

    /** Adds [items] to the known products; [clear] first forgets the earlier ones. */
    fun initializeProducts(items: List<MenuItemObject>?, clear: Boolean) {
        if (clear) productsMap.clear()
        items?.forEach { item ->
            // A product names its store by id; the store object is linked from the known stores.
            if (item.service == null) item.service = findProviderById(item.storeId)
            item.id?.let { productsMap[it] = item }
        }
    }

    /** Fills the grid pages with the categories of the active store. */
    fun initializeCategories() {
        finalGridPagerList.clear()
        // A store sent without its menu gets one built from its loaded products: a category per
        // product category (in product order), with a subcategory per product subcategory.
        activeService?.takeIf { !it.hasCategories() }?.let { store ->
            val products = productsMap.values.filter { it.storeId == store.id && !it.category.isNullOrBlank() }.sortedBy { it.sortOrder }
            fun entries(items: List<MenuItemObject>) = items.map { com.dravirel.module.pojos.MarketStoreProduct(it.id, it.isNotifyMeProduct, it.sortOrder) }
            store.categories = ArrayList(products.groupBy { it.category!! }.entries.mapIndexed { i, (label, items) ->
                MenuCategoryObject(id = label, label = label, sortOrder = i, items = entries(items.filter { it.subCategory.isNullOrBlank() }),
                    subcategories = items.filter { !it.subCategory.isNullOrBlank() }.groupBy { it.subCategory!! }.entries
                        .mapIndexed { j, (sub, subItems) -> MenuCategoryObject(id = "$label/$sub", label = sub, sortOrder = j, items = entries(subItems)) })
            }).takeIf { it.isNotEmpty() }
        }
        activeService?.categories?.let { finalGridPagerList.addAll(it.sortedBy { c -> c.sortOrder }) }
    }

    fun findMenuItemById(id: String?): MenuItemObject? = if (id == null) null else productsMap[id]

    /** The cart entry of the product with [id], or null when it is not in the cart. */
    fun findCartMenuItemById(id: String?): MenuItemObject? = if (id == null) null else cart.firstOrNull { it.id == id }

    fun findProviderById(id: String?): ServiceObject? =
        if (id == null) null else servicesMapById[id] ?: servicesMap.values.firstOrNull { it.id == id }

    /** Finds a store by slug (its name in links and orders). */
    fun findProviderByName(slug: String?): ServiceObject? =
        if (slug == null) null else servicesMap[slug] ?: servicesMap.values.firstOrNull { it.slug == slug || it.serviceSlug == slug }

    fun findProviderByThirdPartyUid(uid: String?): ServiceObject? =
        if (uid == null) null else servicesMap.values.firstOrNull { it.serviceProviderUid == uid }

    /** The other products of [product]'s sub-category. */
    fun getProductsFromSameSubCategory(product: MenuItemObject): List<MenuItemObject> =
        productsMap.values.filter { it.id != product.id && it.subCategory != null && it.subCategory == product.subCategory }

    /** The other products of the product with [productId]'s sub-category. */
    fun getProductsFromSameSubCategory(productId: String): List<MenuItemObject> =
        findMenuItemById(productId)?.let { getProductsFromSameSubCategory(it) } ?: emptyList()

    fun getProductsFromSameCategory(product: MenuItemObject): List<MenuItemObject> =
        productsMap.values.filter { it.id != product.id && it.category != null && it.category == product.category }

    /** Rebuilds [favoritesProducts] from [favoriteIds]. */
    fun buildFavorites() {
        favoritesProducts.clear()
        favoriteIds.mapNotNullTo(favoritesProducts) { findMenuItemById(it) }
    }

    /** Rebuilds [favoriteStores] from [favoriteStoresIds]. */
    fun buildFavoriteStores() {
        favoriteStores.clear()
        favoriteStoresIds.mapNotNullTo(favoriteStores) { findProviderById(it) }
    }

    // region home page and its sections

    /** The rows of the home screen, built from the services response by [buildHomePageSections]. */
    val homePage: HomePageData = HomePageData()

    /** The rows of the search screen, built by [buildSearchPageSections]. */
    val searchPage: HomePageData = HomePageData()

    /** The extra pages a home entry of type "PAGE" opens (PageFragment), by page id. */
    val homePages: HashMap<String?, MarketHomePage> = HashMap()

    /** The extra search pages, by page id. */
    val searchPages: HashMap<String?, HomePageData> = HashMap()

    /** The rows of the page on screen: the current extra page when one is open, else the home page. */
    val currentHomePage2: HomePageData
        get() {
            val page = currentHomePage?.let { homePages[it] } ?: return homePage
            return HomePageData().also { data -> data.items.addAll(page.items.sortedBy { it.sortOrder }) }
        }

    /** The rows of the search page on screen. */
    val currentSearchPage2: HomePageData
        get() = searchPage

    /** The market's store tags by id (the TAGS home sections name their entries by tag id). */
    val tagsMap: LinkedHashMap<String, MarketTag> = LinkedHashMap()

    /** Replaces [tagsMap] with [tags]. */
    fun initializeTags(tags: List<MarketTag>) {
        tagsMap.clear()
        for (tag in tags) tagsMap[tag.id] = tag
    }

    /**
     * Rebuilds the home rows from the backend's [sections], by sort order: store entries are joined
     * to the known stores by id (entries of unknown stores are left out, and a store section left
     * empty is dropped), category entries to the active store's categories.
     */
    fun buildHomePageSections(sections: List<HomePageCategoryBean>?) {
        homePage.clear()
        sections.orEmpty().sortedBy { it.sortOrder }.forEach { section ->
            linkSection(section.type?.name, section.items)
            if (section.type == HomePageCategoryBean.Type.STORES && section.items.isEmpty()) return@forEach
            homePage.items.add(section)
        }
        for (page in homePages.values) {
            page.items.forEach { linkSection(it.type?.name, it.items) }
        }
    }

    /** Rebuilds the search rows from the backend's [sections], joined as [buildHomePageSections] does. */
    fun buildSearchPageSections(sections: List<SearchPageCategoryBean>?) {
        searchPage.clear()
        sections.orEmpty().sortedBy { it.sortOrder }.forEach { section ->
            linkSection(section.type?.name, section.items)
            section.listItems = ArrayList()
            if (section.type == SearchPageCategoryBean.Type.STORES && section.items.isEmpty()) return@forEach
            searchPage.items.add(section)
        }
    }

    private fun linkSection(type: String?, entries: MutableList<out HomePageItemBean>) {
        when (type) {
            "STORES", "FAVORITES" -> {
                entries.forEach { entry ->
                    if (entry.service == null) entry.service = findProviderById(entry.itemId) ?: findProviderByName(entry.serviceSlug)
                }
                if (type == "STORES") entries.removeAll { it.service == null }
            }
            "CATEGORIES", "BLOCKS" -> entries.forEach { entry ->
                if (entry.categoryObject == null) {
                    entry.categoryObject = activeService?.categories?.firstOrNull { it.id == entry.itemId }
                }
            }
        }
    }

    /** The image of the home entry labelled [label] (a category), or null. */
    fun getCategoryImageFromHomePageItems(label: String?): String? {
        if (label == null) return null
        for (row in homePage.items) {
            if (row !is HomePageCategoryBean) continue
            row.items.firstOrNull { it.itemLabel.equals(label, ignoreCase = true) && !it.itemImageUrl.isNullOrEmpty() }
                ?.let { return it.itemImageUrl }
        }
        return null
    }

    /** The stores near the location other than the active one (the home store switcher). */
    var nearByStores: List<NearByStores> = emptyList()

    /** The delivery areas of the market, by id. */
    var turfs: Map<String, MarketStoreTurf>? = null

    /** The store groups that home entries open, by id. */
    var collectionGroups: HashMap<String, MarketStoreGroup>? = HashMap()

    /** The alerts of the last services response. */
    var alerts: List<Alerts>? = null

    /** The first alert for [displayType] (an [com.dravirel.module.pojos.services.AlertDisplayType] key), or null. */
    fun getAlerts(displayType: String): Alerts? =
        alerts?.firstOrNull { it.displayType.equals(displayType, ignoreCase = true) }

    /** The user's verification state from the last services response (null: not asked). */
    @get:JvmName("verifiedUserValue")
    @set:JvmName("verifiedUserValue")
    var verifiedUser: VerifiedUser? = null

    fun setVerifiedUser(user: VerifiedUser?) {
        verifiedUser = user
    }

    /** Delivery slots: the pickup store picker first asks for a delivery start date. */
    var isDeliverySlotEnabled = false

    /** Delivery scheduling: switching delivery/pickup first asks for a delivery start date. */
    var isEnableDeliveryScheduling = false

    /**
     * The location the stores are asked for: the current address when it has coordinates, else the
     * device location, else the last known one; null when none is known.
     */
    val validLocation: LatLng?
        get() {
            val address = currentAddress
            if (address != null && (address.lat != 0.0 || address.lon != 0.0)) return LatLng(address.lat, address.lon)
            return currentLocation ?: lastKnownLocation
        }

    // endregion

    // endregion

    // region cart and checkout totals

    /** The products in the cart, each with its ordered quantity (itemsOrdered). */
    @get:JvmName("cartValue")
    val cart: ArrayList<MenuItemObject> = ArrayList()

    fun getCart(): ArrayList<MenuItemObject> = cart

    /** The store the cart belongs to. */
    var cartService: ServiceObject? = null

    /** The backend's basket (single-store), latest answer only. */
    val basketCart: ArrayList<StoreBasket> = ArrayList()

    /** The backend's basket across stores, latest answer only. */
    val basketCartMultiStore: ArrayList<MultiStoreBasket> = ArrayList()

    /** The lines of the single-store basket. */
    val cartList: List<StoreBasketLine>
        get() = basketCart.flatMap { it.items.orEmpty() }

    /** Units in the cart, as recalculated by [calculateSubtotal]. */
    var itemCount = 0

    val isCartEmpty: Boolean get() = cart.isEmpty()

    fun isCartUsed(): Boolean = cart.isNotEmpty()

    /** Recounts the cart units and the subtotal of the cart products. */
    fun calculateSubtotal() {
        itemCount = cart.sumOf { it.itemsOrdered }
        subtotalPrice = cart.sumOf { it.itemsOrdered * it.price }
    }

    /** The basket lines of the product with [id]. */
    fun getBasketItemsById(id: String?): List<StoreBasketLine> =
        if (id == null) emptyList() else cartList.filter { it.productId == id }

    /** Units of the product with [id] in the basket. */
    fun getBasketItemCountById(id: String?): Int {
        if (id == null) return 0
        val lines = getBasketItemsById(id)
        if (lines.isNotEmpty()) return lines.sumOf { it.quantity ?: 0 }
        return basketCartMultiStore.sumOf { basket ->
            basket.items?.values?.sumOf { store -> store.items?.filter { it.productId == id }?.sumOf { it.quantity ?: 0 } ?: 0 } ?: 0
        }
    }

    /** The cart entry of [item], or null when it is not in the cart. */
    fun findInBasket(item: MenuItemObject?): MenuItemObject? =
        item?.id?.let { id -> cart.firstOrNull { it.id == id } }

    // region cart requests: the backend's basket (Rest: manageBasket, viewBasket, clearBasket)

    /** True while a DELETE clearBasket is under way; basket changes wait for it (see [afterClear]). */
    private var clearing = false
    private val afterClear = ArrayList<() -> Unit>()

    private fun whenCleared(action: () -> Unit) {
        if (clearing) afterClear.add(action) else action()
    }

    private fun rest(from: Context?): Rest =
        (from as? FragmentActivity)?.let { Rest.request(it) } ?: Rest.request()

    private fun basketParam(product: MenuItemObject, quantity: Int, storeId: String?) = ManageBasketParam().apply {
        setStoreId(storeId ?: product.storeId ?: activeService?.id)
        setProductId(product.id)
        setQuantity(maxOf(quantity, 0))
        setUuid(product.uuid?.takeIf { it.isNotEmpty() })
        setCustomizationItems(chosen(product.customizationItems))
        setModifierGroups(chosen(product.modifierGroups))
    }

    /** [groups] as the basket takes them: each group with a choice, holding only its chosen entries. */
    private fun chosen(groups: List<ProductCustomizationGroup>?): List<ProductCustomizationGroup>? = groups?.mapNotNull { group ->
        group.selectedItems().takeIf { it.isNotEmpty() }?.let { picked ->
            ProductCustomizationGroup().apply {
                id = group.id; label = group.label; groupType = group.groupType
                if (group.modifiers != null) modifiers = ArrayList(picked) else items = ArrayList(picked)
            }
        }
    }?.takeIf { it.isNotEmpty() }

    /**
     * Sets [product]'s quantity in the single-store basket to [quantity] (0 or less removes it)
     * with POST manageBasket. Unless [shouldUpdateLocalCart] is false, the local cart then follows
     * the backend's answer. [source] becomes the product's collection unless [keepSameCollection].
     * [onOrderSuccess] gets the answer, or null when the request failed or the basket came back
     * without data. The fifth parameter is null at every call site and is not used; [fromBasket],
     * [isScheduleOrder] and [isFlashSale] say where the change comes from and change nothing here.
     */
    @JvmOverloads
    fun addToCart(
        from: Context?,
        product: MenuItemObject,
        quantity: Int,
        source: CollectionData?,
        unused: Any? = null,
        fromBasket: Boolean = false,
        keepSameCollection: Boolean = false,
        isScheduleOrder: Boolean = false,
        isFlashSale: Boolean = false,
        shouldUpdateLocalCart: Boolean = true,
        onOrderSuccess: ((ViewBasketResponse?) -> Unit)? = null
    ) {
        if (source != null && !keepSameCollection) product.collectionData = source
        val param = basketParam(product, quantity, null)
        whenCleared {
            rest(from).uri("manageBasket").params(param)
                .response(ViewBasketResponse::class.java) { response ->
                    val data = response?.data
                    if (data != null && shouldUpdateLocalCart) {
                        basketCart.clear()
                        basketCart.add(data)
                        basketCartMultiStore.clear()
                        syncCart(data.storeId, data.items.orEmpty().map(BasketLine::of), product)
                    }
                    onOrderSuccess?.invoke(if (data != null) response else null)
                }
                .error { error -> basketError(from, error); onOrderSuccess?.invoke(null) }
                .post()
        }
    }

    /**
     * As [addToCart], for the basket across stores (POST multiStore/manageBasket); [storeId] is
     * the store the product is ordered from (the product's or the active store when null).
     */
    @JvmOverloads
    fun addToCartMultiStore(
        from: Context?,
        product: MenuItemObject,
        quantity: Int,
        source: CollectionData?,
        unused: Any? = null,
        fromBasket: Boolean = false,
        keepSameCollection: Boolean = false,
        isScheduleOrder: Boolean = false,
        isFlashSale: Boolean = false,
        shouldUpdateLocalCart: Boolean = true,
        storeId: String? = null,
        onOrderSuccess: ((MultiStoreViewBasketResponse?) -> Unit)? = null
    ) {
        if (source != null && !keepSameCollection) product.collectionData = source
        val param = basketParam(product, quantity, storeId?.takeIf { it.isNotEmpty() && it != "null" })
        whenCleared {
            rest(from).uri("multiStore/manageBasket").params(param)
                .response(MultiStoreViewBasketResponse::class.java) { response ->
                    val data = response?.data
                    if (data != null && shouldUpdateLocalCart) applyMultiStoreBasket(data, product)
                    onOrderSuccess?.invoke(if (data != null) response else null)
                }
                .error { error -> basketError(from, error); onOrderSuccess?.invoke(null) }
                .post()
        }
    }

    /**
     * Empties the cart: the local lines and totals at once, and the backend's basket with DELETE
     * clearBasket (basket changes made meanwhile are sent after it). [notify] posts the cart
     * update event so that the badge and the lists redraw.
     */
    fun clearCart(notify: Boolean) {
        val hadItems = cart.isNotEmpty() || basketCart.any { !it.items.isNullOrEmpty() } ||
            basketCartMultiStore.any { !it.items.isNullOrEmpty() }
        cart.forEach { it.itemsOrdered = 0 }
        cart.clear()
        basketCart.clear()
        basketCartMultiStore.clear()
        cartService = null
        calculateSubtotal()
        if (hadItems && !clearing) {
            clearing = true
            val done = {
                clearing = false
                val waiting = ArrayList(afterClear)
                afterClear.clear()
                waiting.forEach { it() }
            }
            Rest.request().uri("clearBasket")
                .response(ClearBasketResponse::class.java) { done() }
                .error { error -> done(); basketError(null, error); loadCartFromApi(this@ServicesModel) }
                .delete()
        }
        if (notify) EventManager.getInstance().updateCart()
    }

    /**
     * Reads the user's (or guest's) basket from the backend (GET viewBasket, or multiStore/viewBasket
     * when multi-store orders are on) into [model]'s cart, and posts the cart update event;
     * [changed] is the product the basket was just changed with (its line keeps its choices).
     */
    fun loadCartFromApi(model: ServicesModel, changed: MenuItemObject? = null) {
        if (model.enableMultiStoreOrders == true) {
            Rest.request().uri("multiStore/viewBasket")
                .response(MultiStoreViewBasketResponse::class.java) { response ->
                    val data = response?.data
                    if (data != null) model.applyMultiStoreBasket(data, changed) else model.syncCart(null, emptyList(), null)
                    EventManager.getInstance().updateCart()
                }
                .get()
        } else {
            Rest.request().uri("viewBasket")
                .response(ViewBasketResponse::class.java) { response ->
                    val data = response?.data
                    model.basketCart.clear()
                    if (data != null) model.basketCart.add(data)
                    model.syncCart(data?.storeId, data?.items.orEmpty().map(BasketLine::of), changed)
                    EventManager.getInstance().updateCart()
                }
                .get()
        }
    }

    private fun applyMultiStoreBasket(data: MultiStoreBasket, changed: MenuItemObject?) {
        basketCartMultiStore.clear()
        basketCartMultiStore.add(data)
        basketCart.clear()
        val stores = data.items.orEmpty().values
        val lines = stores.flatMap { store -> store.items.orEmpty().map { BasketLine(it.productId, it.quantity ?: 0, it.product?.label, it.product?.price, it.product?.imageUrl, it.product?.sku, it.uuid, it.customizationItems, it.modifierGroups, it.price) } }
        syncCart(stores.firstOrNull()?.storeId, lines, changed)
    }

    /**
     * Makes the local cart hold exactly the basket [lines] (product id, quantity, product as the
     * backend sent it): known products get the quantity as itemsOrdered, unknown ones are made
     * from the backend's product; a line with choices is an entry of its own (its uuid), holding
     * them and priced as the line; [changed] is the product the request was about.
     */
    private fun syncCart(
        storeId: String?,
        lines: List<BasketLine>,
        changed: MenuItemObject?
    ) {
        val quantities = LinkedHashMap<String, Int>()
        val sent = HashMap<String, BasketLine>()
        lines.forEach { line ->
            val id = line.uuid?.takeIf { !line.customizationItems.isNullOrEmpty() || !line.modifierGroups.isNullOrEmpty() } ?: line.productId
            if (id != null && line.quantity > 0) {
                quantities[id] = (quantities[id] ?: 0) + line.quantity
                sent[id] = line
            }
        }
        val store = findProviderById(storeId) ?: cartService ?: activeService
        val updated = ArrayList<MenuItemObject>()
        for ((id, quantity) in quantities) {
            val line = sent.getValue(id)
            val withChoices = id != line.productId
            val item = (if (withChoices) cart.firstOrNull { it.uuid == id } else cart.firstOrNull { it.id == id && !it.hasCustomizations() }
                ?: changed?.takeIf { it.id == id }
                ?: findMenuItemById(id))
                ?: MenuItemObject().apply {
                    this.id = line.productId
                    label = line.label
                    price = if (withChoices) (line.linePrice ?: 0.0) / quantity else line.price ?: 0.0
                    imageUrl = line.imageUrl
                    sku = line.sku
                    this.storeId = storeId
                    if (withChoices) { uuid = id; customizationItems = ArrayList(line.customizationItems.orEmpty()); modifierGroups = ArrayList(line.modifierGroups.orEmpty()) }
                }
            item.itemsOrdered = quantity
            item.service = store
            updated.add(item)
        }
        cart.filter { old -> updated.none { it === old } }.forEach { it.itemsOrdered = 0 }
        if (changed != null && updated.none { it === changed }) changed.itemsOrdered = lines.filter { it.productId == changed.id }.sumOf { it.quantity }
        cart.clear()
        cart.addAll(updated)
        cartService = if (cart.isEmpty()) null else store
        calculateSubtotal()
        // Another basket is priced again (Api.calculateBasket skips the parameters it sent last).
        previousCalculateBasketParam = null
    }

    /** A basket line as the backend sent it, single-store or multi-store. */
    private data class BasketLine(
        val productId: String?,
        val quantity: Int,
        val label: String?,
        val price: Double?,
        val imageUrl: String?,
        val sku: String?,
        val uuid: String?,
        val customizationItems: List<ProductCustomizationGroup>?,
        val modifierGroups: List<ProductCustomizationGroup>?,
        val linePrice: Double?
    ) {
        companion object {
            /** The single-store basket's line [item]. */
            fun of(item: StoreBasketLine) = with(item) {
                BasketLine(productId, quantity ?: 0, product?.label, product?.price, product?.imageUrl, product?.sku, uuid, customizationItems, modifierGroups, price)
            }
        }
    }

    private fun basketError(from: Context?, error: ErrorResource?) {
        val description = error?.description
        if (!description.isNullOrBlank()) ViewRouter.getInstance().showSnack(from ?: AppUtils.context, description)
    }

    // endregion

    var promo: PromoResultBean? = null

    /** Drops the applied promo code. */
    fun clearPromoCode() {
        promo = null
        discount = 0.0
        discountDescription = null
    }

    fun hasDiscountOnSubtotal(): Boolean = promo?.appliedOn == PromocodeApplication.SUBTOTAL
    fun hasDiscountOnDelivery(): Boolean = promo?.appliedOn == PromocodeApplication.DELIVERY
    fun hasDiscountOnTotal(): Boolean = promo?.appliedOn == PromocodeApplication.TOTAL

    var subtotalPrice = 0.0
    var subtotalPriceIncludingSavings = 0.0
    var savings = 0.0
    var discount = 0.0
    var discountDescription: String? = null
    var deliveryPrice = 0.0
    var deliveryDistanceLabel: String? = null
    var surcharge = 0.0
    var deliveryVatAmount = 0.0
    var itemsVatAmount = 0.0
    var itemsVatPercent = 0.0
    var totalPrice = 0.0
    var amountDue = 0.0
    var amountDueWithoutWalletDeduction = 0.0
    var deductionFromWalletInServiceCurrency = 0.0
    var walletApplicationType: WalletApplicationType? = null
    var showOrderTotalOnApp = false
    var isPayWithWallet = false
    @set:JvmName("roundTripValue")
    var isRoundTrip = false

    @get:JvmName("tipValue")
    @set:JvmName("tipValue")
    var tip = 0.0

    fun setTip(value: Double) {
        tip = value
    }

    var paymentOption: PaymentOption? = null
    var notes: String? = null
    var orderVoiceNote: String? = null
    var orderImage: String? = null
    var merchantReference = ""
    var loadRecentlyOrdered = false

    @JvmName("assignLoadRecentlyOrdered")
    fun setLoadRecentlyOrdered(load: Boolean) {
        loadRecentlyOrdered = load
    }

    /** The order just placed or shown. */
    var activeOrder: PurchaseOrderObject? = null

    /** The amount due, formatted in the active store's currency. */
    fun getAmountDueLabel(context: Context): String =
        AppUtils.getNumberFormat(context, activeService?.currency?.iso ?: tenantCurrency, tenantCurrencyHideDecimals)
            .format(amountDue)

    /** "1 item" or "N items" for the cart. */
    fun getItemCount(context: Context): String =
        "${AppUtils.formatCount(itemCount)} " +
            context.getString(if (itemCount == 1) R.string.item else R.string.items)

    /**
     * True when the user is signed in: checkout asks a guest to log in (a signed-in user's missing
     * name or e-mail is asked for by the user details sheet, see [isValidUser]).
     */
    fun hasDetails(): Boolean = AppUtils.isLoggedIn()

    // endregion

    init {
        if (context != null) appContext = context.applicationContext ?: context
    }

    private fun hasContext() = this::appContext.isInitialized

    /** The user's own phone number (as entered at phone sign-in); null until known. */
    var phoneNumber: String? = null

    companion object {
        @Volatile
        private var model: ServicesModel? = null

        /** Set once the start-up checks have run, so screens opened later need not restart them. */
        @JvmStatic
        @set:JvmName("assignInitialized")
        var isInitialized = false

        @JvmStatic
        fun setInitialized(initialized: Boolean) {
            isInitialized = initialized
        }

        /** The application context of the instance. */
        @JvmStatic
        val context: Context
            get() = instance().appContext

        /** The order number that the payment pages of checkout refer to. */
        @JvmStatic
        val sequenceNumber = OrderNumber()

        /** Gives the one instance, making it with [context]'s application context on first use. */
        @JvmStatic
        fun instance(context: Context): ServicesModel = synchronized(this) {
            val current = model
            if (current != null) {
                if (!current.hasContext()) current.setAppContext(context)
                current
            } else {
                ServicesModel(context).also { model = it }
            }
        }

        /** Gives the one instance; before any call with a context it has no context yet. */
        @JvmStatic
        fun instance(): ServicesModel = synchronized(this) {
            model ?: ServicesModel(null).also { model = it }
        }

        /** Orders stores by their sort order, then by label. */
        @JvmStatic
        fun compare(first: ServiceObject, second: ServiceObject): Int {
            val bySort = first.sortOrder.compareTo(second.sortOrder)
            return if (bySort != 0) bySort else first.label.orEmpty().compareTo(second.label.orEmpty())
        }

    }

    /** Unread support-chat messages, as the chat SDK last reported them. */
    var chatUnreadCount: Int = 0
    // region checkout screen

    /** The chosen delivery time (the ASAP key or a slot), null until one is chosen. */
    var deliveryDate: String? = null

    /** The chosen delivery time as shown to the user. */
    var deliveryDateDisplay: String? = null

    /** The day whose daily orders limit applies to the chosen slot. */
    var ordersLimitDate: String? = null

    /** [isPayWithWallet], under the name the checkout screen uses. */
    @get:JvmName("payWithWalletAlias")
    @set:JvmName("payWithWalletAlias")
    var payWithWallet: Boolean
        get() = isPayWithWallet
        set(value) {
            isPayWithWallet = value
        }

    /** Totals of the latest basket calculation that the checkout summary shows. */
    var totalVatAmount = 0.0
    var deliveryDistance: Double? = null
    var deliveryVatPercent = 0.0

    /** [phoneNumberVerified] for callers that compare it with false. */
    val isPhoneNumberVerified: Boolean? get() = phoneNumberVerified

    /** The cart products as order lines, for the backend's customization check. */
    val cartAsPurchaseOrderItemObjects: List<com.dravirel.module.pojos.services.PurchaseOrderItemObject>
        get() = cart.map { product ->
            com.dravirel.module.pojos.services.PurchaseOrderItemObject().apply {
                uidProduct = product.id
                label = product.label
                quantity = product.itemsOrdered
                price = product.price
                customizationItems = product.customizationItems
            }
        }

    /** Tells the user which products the store reported missing (label and quantity left). */
    fun displayMissingItems(activity: FragmentActivity, missingItems: List<com.dravirel.module.pojos.MissingItem>?) {
        if (missingItems.isNullOrEmpty()) return
        val lines = missingItems.joinToString("\n") { item ->
            item.label.orEmpty() + (item.availableQuantity?.let { " ($it)" } ?: "")
        }
        AppUtils.showAlert(activity.getString(R.string.could_not_place_order), lines)
    }

    /** Messages that screens send through the model (e.g. "confirmOrder" before an order is processed). */
    val messages: ArrayList<Pair<String, Any?>> = ArrayList()

    fun sendMessage(message: String, data: Any?) {
        messages.add(message to data)
    }

    /** Days whose reservations are full; the time picker shows them disabled. */
    val noReservationsList: ArrayList<com.applandeo.materialcalendarview.CalendarDay> = ArrayList()

    /** Whether a new delivery or pickup address makes checkout calculate the basket again. */
    var recalculateDeliveryPrice = true

    /** A strong vibration (e.g. when an order is sent); nothing on devices without a vibrator. */
    @Suppress("DEPRECATION")
    fun vibrateLoud() {
        val vibrator = appContext.getSystemService(Context.VIBRATOR_SERVICE) as? android.os.Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(android.os.VibrationEffect.createOneShot(300, android.os.VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(300)
        }
    }

    /** The label of the saved address chosen as the billing address (by its code), or null. */
    val addressFromCode: String?
        get() {
            val code = com.dravirel.module.pojos.UserInfo.billingAddress
            if (code.isEmpty()) return null
            return locations.firstOrNull { it.code == code }?.itemLabel
        }

    /** Round trip or single trip for the current courier order. */
    fun setRoundTrip(roundTrip: Boolean) {
        isRoundTrip = roundTrip
    }

    /** A courier service prices each trip by its distance (the delivery-charge call). */
    fun hasDynamicPricing(service: ServiceObject?): Boolean = service?.isCourier == true


    /** The promised delivery time as shown: [promiseTime] followed by the minute word ("25 min"). */
    fun promiseTimeText(): String = promiseTime.toString() + " " + appContext.getString(R.string.minute)
    /** [isCartUsed], for callers that read it as a property. */
    @get:JvmName("cartUsedValue")
    val isCartUsed: Boolean
        get() = isCartUsed()

    /** Recounts the cart (units and subtotal); the same as [calculateSubtotal]. */
    fun calculateBasket() = calculateSubtotal()

    /** The cart subtotal, formatted in the active store's currency. */
    fun getSubTotal(context: Context): String =
        AppUtils.getNumberFormat(context, activeService?.currency?.iso ?: tenantCurrency, tenantCurrencyHideDecimals)
            .format(subtotalPrice)

    /** The category whose subcategories the store grid shows as pages (single-store home). */
    var activeCategory: com.dravirel.module.pojos.services.MenuCategoryObject? = null

    /** A product the store grid scrolls to once when it opens (then cleared). */
    var goToItem: MenuItemObject? = null

    /** A category (by label) the store grid opens on once (then cleared). */
    var goToCategory: String? = null

    /** Whether the active store is closed now. */
    val isClosed: Boolean
        get() = activeService?.isClosed == true

    /** The stores of the favourite products, one tab each on the favourites screen. */
    val favorites: List<ServiceObject>
        get() = favoritesProducts.mapNotNull { favoriteStoreOf(it) }.distinct()

    /** The store offering the favourite [product], when known. */
    fun favoriteStoreOf(product: MenuItemObject): ServiceObject? =
        product.service ?: product.storeId?.let { servicesMapById[it] } ?: product.serviceSlug?.let { servicesMap[it] }

    /**
     * Adds one more piece of [item]'s cart entry (itself, else the one whose hash is [hash]); [onResult] gets
     * whether the basket took it (false when no entry matches or the request failed).
     */
    fun foundAndIncremented(item: MenuItemObject, hash: Int, context: Context, onResult: (Boolean) -> Unit) {
        val entry = cart.firstOrNull { it === item } ?: cart.firstOrNull { it.hashCode() == hash } ?: findInBasket(item)
        if (entry == null) {
            onResult(false)
            return
        }
        addToCart(context, entry, entry.itemsOrdered + 1, entry.collectionData) { response -> onResult(response != null) }
    }

    /** The gift wraps offered with an order (known products marked as gift wrap). */
    val giftWrapProducts: List<MenuItemObject>
        get() = productsMap.values.filter { it.isGiftWrapProduct }

    /** Whether the product page shows its own add button; off when adding happens on opening it. */
    fun showInlineAdd(): Boolean = !addToOrderOnProductView
}
