/*
 * Sends the market app's network requests and keeps their results in the shared ServicesModel
 * singleton. It covers the store catalogue, basket, promo codes, user profile and credibility, and
 * payment sessions. Requests go out in one of two ways. Some are Market.getApi() or
 * LegacyMarket.getApi() calls finished with process(handler), where each handler comes from a
 * private factory near the end, most of them wrapped by fn. Others are Rest builder chains that
 * set uri, params, response and error before post, get or delete. Responses write into `model`,
 * and later calls read it back: checkCredibility fills it, calculateBasket reads the promo and
 * tip, and the basket views clear the cart. Callbacks are often posted to the main thread through
 * MainThread.post.
 */
package com.dravirel.module.api

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import storage.PreferenceStore
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.domain.model.request.MarketAppConfigParam
import com.dravirel.module.domain.model.request.OrderCountParams
import com.dravirel.module.domain.model.response.OrderCountResponse
import com.dravirel.module.domain.model.response.ProfileResponse
import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.pojos.AdyenPendingResponse
import com.dravirel.module.pojos.AdyenSessionRequest
import com.dravirel.module.pojos.BusinessInformation
import com.dravirel.module.pojos.CalculateEtaResponse
import com.dravirel.module.pojos.CredibilityResponseBean
import com.dravirel.module.pojos.DocumentParams
import com.dravirel.module.pojos.GetMarketStoreParam
import com.dravirel.module.pojos.GetRedirectUrlParam
import com.dravirel.module.pojos.MarketStoreProduct
import com.dravirel.module.pojos.PaymentOption
import com.dravirel.module.pojos.RateOrderParam
import com.dravirel.module.pojos.ResponseBean
import com.dravirel.module.pojos.StoreFavoriteParams
import com.dravirel.module.pojos.UpdatedProductItemObject
import com.dravirel.module.pojos.UploadDocumentResponse
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.pojos.toCreditCardLabel
import com.dravirel.module.pojos.basket.clear.ClearBasketResponse
import com.dravirel.module.pojos.basket.view.single.ViewBasketResponse
import com.dravirel.module.pojos.checkout.PendingProcessResponse
import com.dravirel.module.pojos.response.ErrorResource
import com.dravirel.module.pojos.response.OnBoarding
import com.dravirel.module.pojos.services.CalculateBasketParam
import com.dravirel.module.pojos.services.CalculateBasketResponseBean
import com.dravirel.module.pojos.services.CreditCardBean
import com.dravirel.module.pojos.services.CreditCardParam
import com.dravirel.module.pojos.services.DynamicDeliveryParam
import com.dravirel.module.pojos.services.ManageBasketParam
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.PromoCodeParam
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.pojos.services.PurchaseOrderItemObject
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.pojos.services.ServicesBean
import com.dravirel.module.presentation.checkout.promo.model.PromoCodeRequest
import com.dravirel.module.presentation.checkout.promo.model.PromoResponseItem
import com.dravirel.module.presentation.product.revamp.data.wrapper.IProduct
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.UserKeys
import com.dravirel.module.utils.preference.PreferencesEnums
import com.dravirel.module.utils.validator.ValidatorHelper
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import flags.DebugFlags
import json.JsonParams
import logging.AppLogger
import preferences.PreferenceUtils
import com.google.firebase.FirebaseApp
import threading.MainThread

/**
 * Store all the functions related to market here that call internal services.
 */
class Api private constructor() {

    /**
     * The JVM getter is renamed because the explicit getModel() function below would otherwise
     * share the getter's JVM signature. The ServicesModel instance is fetched once, when this Api
     * is constructed.
     */
    @get:JvmName("modelValue")
    val model: ServicesModel = ServicesModel.instance()

    /**
     * The request carries the service id and the current delivery coordinates. The response is
     * handled by LoadService1, which receives this Api and the optional callback.
     */
    fun loadService(
        service: ServiceObject,
        l: ((ServicesBean?) -> Unit)? = null
    ) {

        // With no current address both coordinates fall back to 0.0, so the parameter becomes
        // (service.id, 0.0, 0.0).
        val param = GetMarketStoreParam(
            service.id,
            model.currentAddress?.lat ?: 0.0,
            model.currentAddress?.lon ?: 0.0
        )

        // loadServiceResult turns the nullable callback into a lambda typed on a non-null
        // ServicesBean before handing it to the handler.
        Market.getApi()
            .loadService(param)
            .process(
                loadServiceResult(
                    service,
                    this,
                    l
                )
            )
    }

    // Collects the loaded products of every subcategory of the active store.
    private fun initializeActiveStoreProducts() {
        // Products are looked up by id in model.productsMap. Ids with no entry there are skipped,
        // so the list holds only products already loaded into the map.
        val list = ArrayList<MenuItemObject>()
        val activeService = model.activeService
        if (activeService != null) {
            activeService.categories?.forEach { category ->
                category.subcategories?.forEach { subcategory ->
                    subcategory.items?.forEach { product: MarketStoreProduct ->
                        val item = model.productsMap[product.id] as MenuItemObject?
                        if (item != null) {
                            list.add(item)
                        }
                    }
                }
            }
        }
        // When there is no active service, or no category has items, an empty list is still passed
        // on.
        model.initializeProducts(list, true)
    }

    /**
     * The response goes to GetAppOnBoarding1 together with onResult and this Api. The context
     * argument is not used by the call.
     */
    fun getAppOnBoarding(
        context: Context,
        param: MarketAppConfigParam,
        onResult: (List<OnBoarding>) -> Unit
    ) {
        Market.getApi().getOnBoarding(param).process(
            getAppOnBoardingResult(onResult, this)
        )
    }

    fun getAppLanguages(context: Context, onResult: (List<String>?) -> Unit) {
        // AppUtils.halt() here is paired with AppUtils.restart() in the posted callback below.
        AppUtils.halt()
        // The operation uid comes from the "dravirel_preferences" file, and an empty string is sent
        // when it is absent.
        Market.getApi().getLanguages(
            ServicesModel.instance().appContext.getSharedPreferences(
                "dravirel_preferences",
                Context.MODE_PRIVATE
            )
                .getString(
                    PreferencesEnums.OPERATION_UID.key,
                    ""
                ) ?: "").process { _, response, _ ->
            MainThread.post {
                // The rest of the callback runs on the main thread, including the update of
                // model.languages.
                AppUtils.restart()
                // String?.equals with ignoreCase returns false for a null message, so a null
                // response or any message other than "valid" (in any case) gives onResult an empty
                // list.
                if (response?.message.equals("valid", true)) {
                    // The model keeps its own ArrayList copy of the languages, while the callback
                    // receives the list from the response.
                    model.languages = ArrayList(response!!.getLanguages())
                    onResult(response.getLanguages())
                } else {
                    onResult(listOf())
                }
            }
        }
    }

    /**
     * A null activity means no request is sent. The POST under api/market/app/public/ has no
     * response or error handler, so the caller gets no result back.
     */
    fun addStoreToFavorites(activity: MyAppCompatActivity?, param: StoreFavoriteParams) {
        activity ?: return
        Rest.request()
            .baseUrl("api/market/app/")
            .uri("public/addStoreToFavorite")
            .params(param)
            .post()
    }

    /**
     * Same flow as the MenuItemObject overload at the end of the class, for IProduct. The view
     * argument is not used.
     */
    fun addToNotifyProducts(
        activity: FragmentActivity,
        view: View,
        product: IProduct,
        isAddToNotifyProducts: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        val params = JsonObject()
        params.addProperty("productId", product.id)
        // takeIf { true } always keeps the value, so "addItem" is always sent as a Boolean
        // primitive and the JsonNull branch is not reached.
        params.add("addItem", isAddToNotifyProducts.takeIf { true }?.let {
            JsonPrimitive(
                it
            )
        } ?: JsonNull.INSTANCE)

        Rest.api("addToNotifyProducts").showLoader().params(params)
            .response(Number::class.java) {
                // The endpoint answers with a number, and isSuccess is true only when it equals 0.
                // The local tracking below runs only when the number is not 0.
                val isSuccess = it?.equals(0)!!
                // Trace: answer 1 gives isSuccess false. The snack is shown if adding, the id is
                // toggled, and onResult(true) runs. Answer 0 changes nothing and gives
                // onResult(false).
                if (isSuccess.not()) {
                    if (isAddToNotifyProducts) {
                        ViewRouter.instance.showSnack(
                            activity,
                            activity.resources.getString(R.string.notify_stock_note)
                        )

                    }
                    // This toggles local membership. The id is added when the product is not yet a
                    // notify-me product and removed when it is. A null id is added as "".
                    if (!product.isNotifyMeProduct) {
                        model.notifyProductsIds.add(product.id ?: "")
                    } else {
                        model.notifyProductsIds.remove(product.id)
                    }
                }
                onResult(isSuccess.not())

            }
            .post()

    }

    /**
     * The DELETE callback runs `a` only when the response message equals "valid", ignoring case.
     * Failures go to ClearBasket2.
     */
    fun clearBasket(activity: FragmentActivity, a: (() -> Unit)? = null) {
        Rest.request()
            .uri("clearBasket")
            .response(ClearBasketResponse::class.java) {
                if (it?.message.equals("valid", true)) {
                    a?.invoke()
                }
            }
            .error(clearBasketError(activity))
            .delete()
    }

    /**
     * The handler is passed to process without the fn wrapper, unlike most calls here. The context
     * argument is not used.
     */
    fun validateProductCustomization(
        context: Context?,
        items: List<PurchaseOrderItemObject>,
        onResult: (List<UpdatedProductItemObject>?) -> Unit
    ) {
        AppUtils.halt()
        Market.getApi().validateProductCustomization(items).process(validateProductCustomizationResult(onResult))
        return
    }

    /**
     * Like validateProductCustomization, but for re-ordering a past order, and the handler's
     * result is a list of strings.
     */
    fun validateProductCustomizationForOrderAgain(
        context: Context?,
        items: List<PurchaseOrderItemObject>,
        onResult: (List<String>) -> Unit
    ) {
        AppUtils.halt()
        Market.getApi().validateProductCustomizationForOrderAgain(items).process(
            validateProductCustomizationForOrderAgainResult(onResult)
        )
        return
    }

    fun manageBasket(
        activity: FragmentActivity,
        param: ManageBasketParam,
        l: ((ViewBasketResponse?) -> Unit)? = null
    ) {

        // POSTs the basket change. The response branches are not exclusive. Data with items calls
        // l(response). Data without items calls l(response) and then l(null). No data calls
        // l(null) once.
        Rest.request()
            .uri("manageBasket")
            .params(param)
            .response(ViewBasketResponse::class.java) { response ->
                if (response?.errorCode == 2011) {
                    // Error code 2011 opens the mobile verification dialog. The response must then
                    // carry a title and description, because both are asserted non-null.
                    val verifiedUser = model.verifiedUser
                    ValidatorHelper.showMobileVerificationDialog(
                        activity,
                        verifiedUser,
                        response.title!!,
                        response.description!!
                    )
                }
                if (response?.data != null && l != null) {
                    l(response)
                }

                if (response?.data?.items == null && l != null) {
                    l(null)
                }
            }
            .error(manageBasketError(activity))
            .post()
    }

    /**
     * The basket is adjusted on the server, with clearItems always sent as a Boolean. onResult
     * only ever receives true, and only from the response handler.
     */
    fun adjustBasket(clearItems: Boolean, onResult: (Boolean) -> Unit) {
        val params = JsonObject()
        params.add("clearItems", clearItems.takeIf { true }?.let {
            JsonPrimitive(
                it
            )
        } ?: JsonNull.INSTANCE)

        Rest
            .request()
            .uri("adjustBasket")
            .showLoader()
            .params(params)
            .response(String::class.java) {
                onResult(true)
            }
            .post()
    }


    fun viewBasket(
        activity: FragmentActivity,
        l: ((ViewBasketResponse?) -> Unit)? = null
    ) {

        // Each case calls l at most once. Items present: l(response). Data without items: l(null),
        // and the local cart is cleared. No data, including a null response: the cart is cleared
        // and l(null) is called.
        Rest.request()
            .uri("viewBasket")
            .response(ViewBasketResponse::class.java) { response ->
                if (response?.data?.items != null && l != null) {
                    l(response)
                }
                // This condition also holds when data itself is null. So the cart is cleared in
                // that case too, even when no callback was given.
                if (response?.data?.items == null) {
                    if (l != null && response?.data != null) {
                        l(null)
                    }
                    model.cart.clear()
                }
                if (response?.data == null && l != null) {
                    l(null)
                }
            }
            .error(viewBasketError(activity))
            .get()
    }

    /**
     * The daily order count check goes through Market.getApi(), and GetOrdersDailyCountLimit1
     * delivers the response to onResult.
     */
    fun getOrdersDailyCountLimit(
        orderCountParams: OrderCountParams,
        onResult: (OrderCountResponse?) -> Unit
    ) {
        Market.getApi().checkDailyOrderCount(orderCountParams)
            .process(getOrdersDailyCountLimitResult(onResult))
    }

    fun calculatePromiseTime(
        context: Context,
        storeId: String,
        lat: Double?,
        lon: Double?,
        onResult: (Int?) -> Unit
    ) {
        // storeId and appName go in through JsonParams.put. The coordinates are nested under
        // "coord" directly on the JsonObject. Gson writes a null lat or lon as JSON null.
        val params = JsonObject()
        val param = JsonParams()
        param.json = params
        param.put("storeId", storeId)
        param.put("appName", model.appName)

        val location = JsonObject()
        location.addProperty("lat", lat)
        location.addProperty("lon", lon)
        param.json!!.add("coord", location)

        Rest.api("calculatePromiseTime")
            .params(param)
            .response(CalculateEtaResponse::class.java) {
                // The promise time is stored on the model first. The posted callback then reads
                // model.promiseTime when it runs, so it gets the model's value at that moment.
                model.promiseTime = it.promiseTime
                MainThread.post {
                    onResult(model.promiseTime)
                }
            }
            .post()
    }


    /**
     * Same branching and cart clearing as viewBasket, against the multiStore path and the
     * multi-store response type.
     */
    fun viewBasketMultiStore(
        activity: FragmentActivity,
        l: ((com.dravirel.module.pojos.basket.view.multi.ViewBasketResponse?) -> Unit)? = null
    ) {

        Rest.request()
            .uri("multiStore/viewBasket")
            .response(com.dravirel.module.pojos.basket.view.multi.ViewBasketResponse::class.java) { response ->
                if (response?.data?.items != null && l != null) {
                    l(response)
                }
                if (response?.data?.items == null) {
                    if (l != null && response?.data != null) {
                        l(null)
                    }
                    model.cart.clear()
                }
                if (response?.data == null && l != null) {
                    l(null)
                }
            }
            .error(viewBasketMultiStoreError(activity))
            .get()
    }

    /**
     * Same callback branching as manageBasket, without the 2011 verification dialog.
     */
    fun manageBasketMultiStore(
        activity: FragmentActivity,
        param: ManageBasketParam,
        l: ((com.dravirel.module.pojos.basket.view.multi.ViewBasketResponse?) -> Unit)? = null
    ) {

        Rest.request()
            .uri("multiStore/manageBasket")
            .params(param)
            .response(com.dravirel.module.pojos.basket.view.multi.ViewBasketResponse::class.java) { response ->
                if (response?.data != null && l != null) {
                    l(response)
                }
                if (response?.data?.items == null && l != null) {
                    l(null)
                }
            }
            .error(manageBasketMultiStoreError(activity))
            .post()
    }


    fun checkCredibility(
        context: Context?,
        forceLogin: Boolean = false,
        onResult: (CredibilityResponseBean?) -> Unit,
        a: (() -> Unit)? = null
    ) {
        // With no context, or when offline, the method returns without calling onResult or `a`.
        if (context == null) {
            return
        }
        if (!AppUtils.isOnline()) {
            return
        }
        // After one check, later calls get onResult(null) straight away without a request, unless
        // forceLogin is true.
        if (model.credibilityChecked && !forceLogin) {
            onResult(null)
        } else {
            // The flag is set before the request goes out, so a second call made while it is
            // pending also gets onResult(null). It is reset below when the response body is null.
            model.credibilityChecked = true
            val params = JsonObject()

            // The stored push token is read from the preferences, and an empty string is sent when
            // none is stored.
            params.addProperty(
                "pushToken",
                PreferenceUtils.getPreferences(ServicesModel.instance().appContext)
                    .getString(UserKeys.PUSH_TOKEN.key, "") ?: ""
            )

            // This uses the default FirebaseApp, whose project id goes with the push token.
            val pushApp = FirebaseApp.getInstance()
            // options checks that the app was not deleted before options.projectId is read.
            params.addProperty(
                "pushTokenProjectId",
                pushApp.options.projectId
            )

            params.addProperty("appVersionCode", AppUtils.getVersionCode())

            params.addProperty("os", "android")

            params.addProperty("locale", UserInfo.language)

            // The operation uid is sent only when it is not blank.
            if (DebugFlags.getOperationUid().isNotBlank()) {
                params.addProperty("operationUid", DebugFlags.getOperationUid())
            }
            Rest
                .request()
                .uri("checkCredibility/")
                .params(params)
                .response(
                    CredibilityResponseBean::class.java
                ) { credibilityResponseBean ->
                    // Without data the check has to run again next time
                    if (credibilityResponseBean == null) {
                        model.credibilityChecked = false
                        MainThread.post {
                            a?.invoke()
                        }
                        return@response
                    }

                    // Each response field is copied into the model, and many nullable fields fall
                    // back to a default. For example, a missing isPhoneVerified counts as verified
                    // (true), and missing credit cards become a new empty list.
                    model.supportEmail = credibilityResponseBean.supportEmail
                    model.authProvider = credibilityResponseBean.authProvider
                    model.phoneNumberVerified = credibilityResponseBean.isPhoneVerified ?: true
                    model.creditCards =
                        credibilityResponseBean.creditCards ?: ArrayList()
                    model.displayPayWithWalletOption =
                        credibilityResponseBean.displayPayWithWalletOption
                            ?: false
                    model.hasCustomFields =
                        credibilityResponseBean.hasCustomFields == true
                    model.userValid = credibilityResponseBean.isUserValid == true
                    model.showUserInfoOnCheckout =
                        credibilityResponseBean.showUserInfoOnCheckout == true
                    // The user's reserved locations from the response are handed to
                    // model.addLocations.
                    model.addLocations(credibilityResponseBean.userStapCodeReserveBean)
                    model.profileWebviews = credibilityResponseBean.profileWebViews
                    model.creditCardsEnabled =
                        credibilityResponseBean.creditCardsEnabled ?: false
                    model.showItemsVat = credibilityResponseBean.showItemsVat
                    model.showDeliveryVat = credibilityResponseBean.showDeliveryVat
                    model.paymentGatewayNames =
                        credibilityResponseBean.paymentGatewayNames ?: emptyMap()
                    model.paymentGatewayConfigMap =
                        credibilityResponseBean.paymentGatewayConfigMap ?: emptyMap()
                    model.faqUrl = credibilityResponseBean.faqUrl
                    model.privacyUrl = credibilityResponseBean.termsUrl
                    model.dataProtectionUrl = credibilityResponseBean.dataProtectionUrl ?: ""
                    model.supportPhoneNumber =
                        credibilityResponseBean.supportPhoneNumber ?: ""
                    model.billingRequired =
                        credibilityResponseBean.billingRequired ?: false
                    // A missing wallet amount becomes 0.0, and a missing pickup preparation time
                    // below becomes 0.
                    model.amountInWallet =
                        credibilityResponseBean.amountInWallet ?: 0.0
                    model.tenantCurrency = credibilityResponseBean.tenantCurrency
                    model.tenantIsSymbolPrefix =
                        credibilityResponseBean.tenantIsSymbolPrefix
                    model.tenantCurrencySymbol =
                        credibilityResponseBean.tenantCurrencySymbol
                    model.tenantCurrencyShowSymbol =
                        credibilityResponseBean.tenantCurrencyShowSymbol
                    model.tenantCurrencyHideDecimals =
                        credibilityResponseBean.tenantCurrencyHideDecimals
                    model.exchangeRate = credibilityResponseBean.exchangeRate
                    model.paymentGateway = credibilityResponseBean.paymentGateway
                    model.referralDescription =
                        credibilityResponseBean.referralDescription
                    model.referralSubtitle = credibilityResponseBean.referralSubtitle
                    model.checkoutProdKey = credibilityResponseBean.checkoutProdKey
                    model.billingName = credibilityResponseBean.billingName ?: ""
                    model.billingVat = credibilityResponseBean.billingVat ?: ""
                    model.enableNotifyMe = credibilityResponseBean.enableNotifyMe ?: false
                    model.showOnBoardingScreen =
                        credibilityResponseBean.showOnBoardingScreen ?: false
                    model.enablePickupStoresList =
                        credibilityResponseBean.enablePickupStoresList
                    model.enableBusinessInformation =
                        credibilityResponseBean.enableBusinessInformation ?: false
                    model.pickupPrepTime =
                        credibilityResponseBean.pickupPrepTime ?: 0
                    model.referralPopupTitle =
                        credibilityResponseBean.referralPopupTitle ?: ""
                    model.referralPopupDescription =
                        credibilityResponseBean.referralPopupDescription ?: ""
                    model.referralPopupImage =
                        credibilityResponseBean.referralPopupImage ?: ""
                    model.termsAndConditionsHTMLString =
                        credibilityResponseBean.termsAndConditionsHTMLString

                    // The callback and the login event are posted only after every model field is
                    // set, so onResult sees the updated model. login(true) runs after onResult.
                    MainThread.post {
                        onResult(credibilityResponseBean)
                        EventManager.instance.login(true)
                    }
                }
                .error(checkCredibilityError(a))
                .post()
        }
    }


    /**
     * Nothing happens without a cart service, and onResult is not called in that case. The cart's
     * non-null ids form the product list.
     */
    fun checkPermanentPromo(context: FragmentActivity, showPrice: Boolean, onResult: () -> Unit) {
        model.cartService ?: return
        val products = model.cart.mapNotNull { each ->
            each.id
        }

        // AppUtils.halt() is called only when showPrice is true.
        if (showPrice) AppUtils.halt()

        // This holds a value because of the null check at the top of the method.
        val cartService = model.cartService!!

        // The current address's code is preferred. With no address, the first pickup store's code
        // is used. With neither, null is sent.
        val code = model.currentAddress?.code ?: model.pickupStores.firstOrNull()?.dravirelCode

        val param = Market.CheckPromoParam(
            cartService.id,
            products,
            code
        )

        // CheckPermanentPromo1 receives the activity, this Api and onResult to handle the result.
        Market.getApi().checkPermanentPromo(param)
            .process(checkPermanentPromoResult(context, this, onResult))
    }

    fun getPromoCodes(
        promoCodeRequest: PromoCodeRequest,
        onResult: (List<PromoResponseItem>?) -> Unit
    ) {
        // The promo code list request goes through Market.getApi(), and GetPromoCodes1 passes the
        // items to onResult.
        Market.getApi().getPromoCodes(promoCodeRequest)
            .process(getPromoCodesResult(onResult))
    }

    fun getRedirectUrl(
        gateway: String,
        param: GetRedirectUrlParam,
        onResult: (Any?) -> Unit
    ) {
        // The gateway name and parameter go to Market.getApi().getRedirectUrl, and GetRedirectUrl1
        // delivers the untyped result.
        Market.getApi().getRedirectUrl(gateway, param)
            .process(getRedirectUrlResult(onResult))
    }


    fun validatePromoCode(
        context: FragmentActivity,
        loading: Boolean,
        promo: String?,
        serviceUid: String? = null,
        orderHasDelivery: Boolean = false,
        onResult: (PromoResultBean) -> Unit
    ) {

        // A null or empty promo sends nothing, and onResult is never called.
        if (!promo.isNullOrEmpty()) {

            val params = JsonObject()
            val param = JsonParams()
            param.json = params
            val currentAddress = model.currentAddress
            // Coordinates are sent only for an address that reports itself valid.
            if (currentAddress?.isValidAddress == true) {
                param.json!!.addProperty("lat", currentAddress.lat)
                param.json!!.addProperty("lon", currentAddress.lon)
            }
            param.put("promo", promo)
            serviceUid?.let {
                param.put("serviceUid", it)
            }

            // takeIf { true } keeps the value, so hasDelivery is always a Boolean primitive.
            param.json!!.add(
                "hasDelivery",
                orderHasDelivery.takeIf { true }?.let { JsonPrimitive(it) }
                    ?: JsonNull.INSTANCE
            )


            // The activity must be a MyAppCompatActivity for this cast to succeed. The request is
            // built here but sent below, depending on `loading`.
            val rest = Rest.request(context as MyAppCompatActivity)
                .uri("validatePromoCode")
                .params(param)
                .response(PromoResultBean::class.java) { bean: PromoResultBean ->
                    bean.also {
                        it.promoCode = promo
                        it.serviceUid = serviceUid
                    }
                    // The stored referrer code is removed on success here, and again in the error
                    // handler, so it is dropped whatever the outcome.
                    PreferenceStore.remove(context, PreferencesEnums.REFERRER_CODE.key)
                    ViewRouter.instance.applyPromo(context, bean) {
                        onResult(bean)
                    }

                }
                .error(object : Rest.GenericResponse {
                    // On any error the model's promo is cleared first. A coupon-denied event is
                    // recorded only when the error data carries a uid. The alert requires a
                    // non-null resource.
                    override fun onError(resource: ErrorResource?) {
                        model.clearPromoCode()
                        if (resource?.data != null) {
                            val result = resource.data as PromoResultBean
                            if (result.uid != null) {
                                Segment.couponDenied(
                                    "", result.uid!!, result.promoCode!!,
                                    resource.description!!
                                )
                            }
                        }

                        AppUtils.showAlert(
                            context.getString(R.string.invalid_promo),
                            resource!!.description
                        )
                        PreferenceStore.remove(context, PreferencesEnums.REFERRER_CODE.key)

                    }
                })

            // With loading true the request shows the "verify code" loader text. Otherwise it is
            // posted without a loader.
            if (loading) {
                rest.showLoader(context.getString(R.string.verify_code))
                    .post()
            } else {
                rest.post()
            }


        }

    }

    /**
     * AppUtils.halt() is called before the rating is sent, and RateOrder1 delivers the response to
     * onResult.
     */
    fun rateOrder(
        rateOrderParam: RateOrderParam,
        onResult: (ResponseBean?) -> Unit
    ) {
        AppUtils.halt()
        Market.getApi().rateOrder(rateOrderParam).process(rateOrderResult(onResult))
        return
    }

    /**
     * The text is POSTed under the key "feedback" with a loader and no response handler.
     */
    fun sendFeedback(text: String) {

        val params = JsonObject()

        params.addProperty("feedback", text)

        Rest.api("customerFeedback")
            .params(params)
            .showLoader()
            .post()

    }

    /**
     * The profile GET goes to api/market/app/public/users. Its response is stored through the
     * companion's onGetProfileResponse.
     */
    fun getProfile(context: FragmentActivity, onResult: () -> Unit) {
        Rest.request()
            .baseUrl("api/market/app/")
            .uri("public/users")
            .response(ProfileResponse::class.java) { onGetProfileResponse(context, onResult, it) }
            .get()
    }

    fun updateUserDetails(
        context: Context?,
        name: String? = null,
        email: String? = null,
        phoneNumber: String? = null,
        doubleOptIn: Boolean? = null,
        onResult: () -> Unit
    ) {
        // A null context returns without a request or callback.
        context ?: return
        val params = JsonObject()

        // Gson writes null arguments as JSON null, so any field the caller leaves out is still
        // sent, as null.
        params.addProperty(UserKeys.NAME.key, name)
        params.addProperty("email", email)
        params.addProperty(UserKeys.PHONE.key, phoneNumber)
        // A null doubleOptIn falls through to JsonNull. Otherwise the Boolean is sent.
        params.add(
            PreferencesEnums.DOUBLE_OPT_IN.key,
            doubleOptIn.takeIf { true }?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)

        Rest.api("updateUserDetails")
            .params(params)
            .showLoader(context.getString(R.string.updating))
            .response(ResponseBean::class.java) {

                // Only the values given are saved locally after the server accepts them. For
                // example, passing only an email updates the email preference and leaves the name
                // and phone untouched. PreferenceUtils.putString takes the value before the key.
                if (name != null) {
                    PreferenceUtils.putString(
                        context,
                        name,
                        UserKeys.NAME.key
                    )
                }
                if (phoneNumber != null) {
                    PreferenceUtils.putString(
                        context,
                        phoneNumber,
                        UserKeys.PHONE.key
                    )
                }
                if (email != null) {
                    PreferenceUtils.putString(context, email, UserKeys.EMAIL.key)
                }
                if (doubleOptIn != null) {
                    PreferenceStore.putBoolean(context, doubleOptIn, PreferencesEnums.DOUBLE_OPT_IN.key)
                }
                onResult()

            }
            .post()
    }

    /**
     * Posts the basket for pricing and returns without a request when there is no active service.
     */
    fun calculateBasket(
        fragment: MainFragment,
        deliveryAddress: AddressObject?,
        pickupAddress: AddressObject?,
        activeService: ServiceObject?,
        orderHasDelivery: Boolean?,
        onResult: (CalculateBasketResponseBean) -> Unit
    ) {
        activeService ?: return
        var promo: PromoResultBean? = null

        // With no applied promo, an empty PromoResultBean is used, so promo.uid and
        // promo.promoCode below may be null.
        if (model.promo == null) {
            promo = PromoResultBean()
        } else {
            promo = model.promo
        }
        AppLogger.tag("ApiClass")
        AppLogger.log("${model.deliveryDravirel?.lat}")
        // The model's pickup and delivery points replace the arguments as soon as either is set.
        // For example, with only pickupDravirel set, the second branch runs and the delivery
        // coordinates are null.
        val locations = if (model.pickupDravirel == null && model.deliveryDravirel == null) {
            DynamicDeliveryParam(
                pickupAddress?.lat, pickupAddress?.lon,
                deliveryAddress?.lat, deliveryAddress?.lon,
                model.isRoundTrip
            )
        } else {
            DynamicDeliveryParam(
                model.pickupDravirel?.lat, model.pickupDravirel?.lon,
                model.deliveryDravirel?.lat, model.deliveryDravirel?.lon,
                model.isRoundTrip
            )
        }
        // A PromoCodeParam is built only when the promo has a code. A null orderHasDelivery is
        // passed as false.
        val promoCodeParam: PromoCodeParam? = promo!!.promoCode?.let {
            PromoCodeParam(
                model.currentAddress?.lat,
                model.currentAddress?.lon,
                promo.promoCode,
                activeService.serviceProviderUid, orderHasDelivery == true
            )
        }

        val param = CalculateBasketParam(
            activeService.id,
            locations,
            promo.uid, orderHasDelivery,
            model.tip,
            promoCodeParam,
            model.isPayWithWallet
        )

        // An identical request right after the previous one, compared with equals, is dropped, and
        // onResult is not called.
        if (model.previousCalculateBasketParam != null && model.previousCalculateBasketParam == param) return
        // A true enableMultiStoreOrders selects the multiStore endpoint. False or null selects the
        // plain one.
        Rest.request(fragment)
            .showLoader(fragment.getString(R.string.loader_text))
            .params(param)
            .baseUrl("api/market/app/")
            .uri(
                if (model.enableMultiStoreOrders == true)
                    "multiStore/calculateBasket"
                else "calculateBasket"
            )
            .response(CalculateBasketResponseBean::class.java) { bean: CalculateBasketResponseBean ->
                onResult(bean)

            }
            .error(object : Rest.GenericResponse {
                override fun onError(resource: ErrorResource?) {
                    // Clearing the stored parameter on error lets the same parameters be sent
                    // again.
                    model.previousCalculateBasketParam = null
                }
            })
            .post()

        // Stored as soon as the request is issued and cleared if it fails, so an identical call
        // right after is skipped.
        model.previousCalculateBasketParam = param

    }

    /**
     * The business information is posted for the current UserInfo.uid.
     */
    fun postBusinessInfo(
        context: Context,
        param: BusinessInformation,
        onResult: (BusinessInformation?) -> Unit
    ) {
        Market.getApi()
            .postBusinessInfo(UserInfo.uid, param)
            .process(postBusinessInfoResult(onResult))
    }

    /**
     * When offline this returns without calling onResult. This overload sends the query and uses
     * GetPaymentSession1.
     */
    fun getPaymentSession(gateway: String, query: String, onResult: (Any?) -> Unit) {
        if (!AppUtils.isOnline()) return
        Market.getApi()
            .sessionData(gateway, query)
            .process(getPaymentSessionQueryResult(onResult))
    }

    /**
     * A null activity returns without a request. The upload response, possibly null, is passed to
     * onResult.
     */
    fun uploadDocument(
        activity: MyAppCompatActivity?, param: DocumentParams,
        onResult: (UploadDocumentResponse?) -> Unit
    ) {
        activity ?: return
        Rest.request()
            .baseUrl("api/market/app/")
            .uri("public/uploadDocument")
            .params(param)
            .response(UploadDocumentResponse::class.java) {
                onResult(it)
            }.post()
    }

    /**
     * The suggestion text is POSTed to suggestProduct under the key "feedback", with a loader.
     */
    fun suggestItems(text: String) {
        val rest = Rest.api("suggestProduct")
        val params = JsonObject()
        params.addProperty("feedback", text)
        rest.params(params).showLoader().post()
    }

    /**
     * The account deletion request goes through Market.getApi(), and DeleteAccount1 runs onResult
     * when handled.
     */
    fun deleteAccount(onResult: () -> Unit) {
        Market.getApi().deleteAccount().process(
            deleteAccountResult(onResult)
        )
    }


    /**
     * This overload sends no query and uses GetPaymentSession2. It returns silently when offline.
     */
    fun getPaymentSession(gateway: String, onResult: (Any?) -> Unit) {
        if (!AppUtils.isOnline()) return
        Market.getApi()
            .sessionData(gateway)
            .process(getPaymentSessionResult(onResult))
    }

    /**
     * This payment call goes through LegacyMarket rather than Market, and returns without calling
     * onResult when offline.
     */
    fun adyenPendingProcess(orderUID: String, onResult: (AdyenPendingResponse?) -> Unit) {
        if (!AppUtils.isOnline()) return
        LegacyMarket.getApi()
            .adyenPendingProcessData(orderUID).process(
                adyenPendingProcessResult(onResult)
            )
    }

    /**
     * Also goes through LegacyMarket, with the tag, order and request body passed as given. It
     * returns when offline.
     */
    fun adyenSessionData(
        tag: String, order: String,
        adyenSessionRequest: AdyenSessionRequest,
        onResult: (Any?) -> Unit
    ) {
        if (!AppUtils.isOnline()) return
        LegacyMarket.getApi()
            .getAdyenSessionData(tag, order, adyenSessionRequest).process(
                adyenSessionDataResult(onResult)
            )
    }

    fun paypalLink(orderUID: String, loading: Boolean, l: ((ServicesBean?) -> Unit)? = null) {
        // halt is called when loading is true, before the online check.
        if (loading) AppUtils.halt()
        if (!AppUtils.isOnline()) return
        LegacyMarket.getApi().paypalData(orderUID).process(paypalLinkResult(l))
    }

    /**
     * The order uid is placed in the path and the gateway is fixed in the query. uriWithoutSuffix
     * takes the path as given.
     */
    fun processPendingPayment(
        activity: FragmentActivity, orderUID: String?,
        onResult: (PendingProcessResponse?) -> Unit
    ) {
        Rest.request()
            .uriWithoutSuffix("orders/$orderUID/pendingProcess/ANDROID?gateway=PAGOPAR")
            .response(PendingProcessResponse::class.java) {
                onResult(it)
            }
            .error(processPendingPaymentError(activity))
            .get()
    }

    /**
     * The caller's CreditCardParam is modified in place, receiving the current user's name and
     * email before it is sent.
     */
    fun saveCreditCard(activity: Activity?, param: CreditCardParam, a: (() -> Unit)? = null) {

        param.apply {
            name = UserInfo.name
            email = UserInfo.email
        }
        Rest
            .request()
            .uri("addCreditCard")
            .params(param)
            .showLoader(activity?.getString(R.string.saving_credit_card))
            .response(CreditCardBean::class.java) { bean ->
                if (bean != null) {
                    // Only a response with a valid uid counts as saved. The card is appended to
                    // the model's list (nothing happens if that list is null), the payment option
                    // switches to this card, and then `a` runs. A null bean does nothing.
                    if (AppUtils.isValid(bean.uid)) {
                        model.creditCards?.add(bean)
                        Segment.creditCardAdded()
                        model.paymentOption =
                            PaymentOption(
                                "CREDIT",
                                bean.cardNumber.toCreditCardLabel(activity),
                                CreditCardParam(
                                    bean.uid,
                                    UserInfo.email,
                                    bean.gatewayName,
                                    bean.cardToken
                                )
                            )
                        a?.invoke()
                    } else {

                        AppUtils.showAlert(
                            "Error",
                            activity?.getString(R.string.unable_to_save_card)
                        )

                    }
                }
            }
            .error(
                saveCreditCardError(
                    activity,
                    a
                )
            )
            .post()

    }


    // The result and error handlers of the calls above (one class each in this package).

    /** A handler class written against kotlin.jvm.functions.Function3, as the function type Simple.process takes. */
    private fun <R> fn(handler: kotlin.jvm.functions.Function3<Boolean, R?, Throwable?, Unit>): (Boolean, R?, Throwable?) -> Unit =
        { success, value, error -> handler.invoke(success, value, error) }

    /**
     * The nullable callback becomes a lambda on a non-null ServicesBean, or stays null.
     */
    private fun loadServiceResult(service: ServiceObject, api: Api, l: ((ServicesBean?) -> Unit)?) =
        fn(LoadService1(service, api, l?.let { f -> { bean: ServicesBean -> f(bean) } }))

    /**
     * The onboarding handler is wrapped by fn so it matches the function type that process takes.
     */
    private fun getAppOnBoardingResult(onResult: (List<OnBoarding>) -> Unit, api: Api) = fn(GetAppOnBoarding1(onResult, api))

    /**
     * This and the other ...Error factories return Rest.GenericResponse handlers for the .error
     * step of a Rest chain.
     */
    private fun clearBasketError(activity: FragmentActivity) = ClearBasket2(activity)

    /**
     * This handler and the next are passed to process directly, without fn.
     */
    private fun validateProductCustomizationResult(onResult: (List<UpdatedProductItemObject>?) -> Unit) =
        ApiValidateProductCustomization1 { list -> onResult(list) }

    /**
     * This handler passes the list of strings straight to onResult.
     */
    private fun validateProductCustomizationForOrderAgainResult(onResult: (List<String>) -> Unit) =
        ApiValidateProductCustomizationForOrderAgain1(onResult)

    /**
     * ManageBasket2 handles failed basket changes for the given activity.
     */
    private fun manageBasketError(activity: FragmentActivity) = ManageBasket2(activity)

    /**
     * ApiViewBasket2 handles failed basket views for the given activity.
     */
    private fun viewBasketError(activity: FragmentActivity) = ApiViewBasket2(activity)

    /**
     * The daily count handler is wrapped by fn for process.
     */
    private fun getOrdersDailyCountLimitResult(onResult: (OrderCountResponse?) -> Unit) = fn(GetOrdersDailyCountLimit1(onResult))

    /**
     * The multi-store view shares nothing with the single-store error handler, and gets its own
     * class.
     */
    private fun viewBasketMultiStoreError(activity: FragmentActivity) = ApiViewBasketMultiStore2(activity)

    /**
     * ManageBasketMultiStore2 handles failed multi-store basket changes.
     */
    private fun manageBasketMultiStoreError(activity: FragmentActivity) = ManageBasketMultiStore2(activity)

    /**
     * CheckCredibility2 receives the same optional `a` callback that the null-response path runs.
     */
    private fun checkCredibilityError(a: (() -> Unit)?) = CheckCredibility2(a)

    /**
     * CheckPermanentPromo1 receives the activity, this Api and onResult, and is wrapped by fn.
     */
    private fun checkPermanentPromoResult(context: FragmentActivity, api: Api, onResult: () -> Unit) =
        fn(CheckPermanentPromo1(context, api, onResult))

    /**
     * The promo code list handler is wrapped by fn.
     */
    private fun getPromoCodesResult(onResult: (List<PromoResponseItem>?) -> Unit) = fn(GetPromoCodes1(onResult))

    /**
     * The redirect URL handler is wrapped by fn and delivers an untyped result.
     */
    private fun getRedirectUrlResult(onResult: (Any?) -> Unit) = fn(GetRedirectUrl1(onResult))

    /**
     * The rating handler forwards the bean to onResult.
     */
    private fun rateOrderResult(onResult: (ResponseBean?) -> Unit) = fn(RateOrder1 { bean -> onResult(bean) })

    /**
     * The business information handler forwards the result to onResult.
     */
    private fun postBusinessInfoResult(onResult: (BusinessInformation?) -> Unit) = fn(PostBusinessInfo1 { info -> onResult(info) })

    /**
     * The two payment session overloads use different handler classes: GetPaymentSession1 here and
     * GetPaymentSession2 below.
     */
    private fun getPaymentSessionQueryResult(onResult: (Any?) -> Unit) = fn(GetPaymentSession1(onResult))

    /**
     * Handler for the overload that sends no query.
     */
    private fun getPaymentSessionResult(onResult: (Any?) -> Unit) = fn(GetPaymentSession2(onResult))

    /**
     * The account deletion handler is wrapped by fn.
     */
    private fun deleteAccountResult(onResult: () -> Unit) = fn(DeleteAccount1(onResult))

    /**
     * Handler for the pending payment process result.
     */
    private fun adyenPendingProcessResult(onResult: (AdyenPendingResponse?) -> Unit) = fn(AdyenPendingProcess1(onResult))

    /**
     * Handler for the payment session data, delivered untyped.
     */
    private fun adyenSessionDataResult(onResult: (Any?) -> Unit) = fn(AdyenSessionData1(onResult))

    /**
     * Same nullable-to-non-null callback conversion as loadServiceResult.
     */
    private fun paypalLinkResult(l: ((ServicesBean?) -> Unit)?) = fn(PaypalLink1(l?.let { f -> { bean: ServicesBean -> f(bean) } }))

    /**
     * ProcessPendingPayment2 handles failures of the pending payment GET.
     */
    private fun processPendingPaymentError(activity: FragmentActivity) = ProcessPendingPayment2(activity)

    /**
     * With no activity no handler is created, so .error receives null.
     */
    private fun saveCreditCardError(activity: Activity?, a: (() -> Unit)?): Rest.GenericResponse? =
        activity?.let { SaveCreditCard2(it, a) }

    /** The model, for the handlers in this package. */
    fun getModel(): ServicesModel = model

    /**
     * Holds the single Api instance, plus the profile-storing step, which can be called without an
     * Api instance.
     */
    companion object {

        /**
         * Log tag with the same text that calculateBasket passes to AppLogger.tag.
         */
        private const val TAG = "ApiClass"

        /**
         * Created by the first getInstance() call and returned by every later one.
         */
        private var INSTANCE: Api? = null
        /** The same instance as [getInstance], for Kotlin callers that read it as a property. */
        @get:JvmName("instanceValue")
        val instance: Api
            get() = getInstance()

        fun getInstance(): Api {
            // The constructor is private, so this lazy creation is the way callers get an Api.
            if (INSTANCE == null) {
                INSTANCE = Api()
            }
            return INSTANCE ?: Api()
        }

        /** Stores the fields of the signed-in user's profile, then runs [onResult] on the main thread. */
        @JvmStatic
        fun onGetProfileResponse(context: FragmentActivity, onResult: () -> Unit, response: ProfileResponse) {
            // Each profile field is written to preferences with the value first and the key
            // second, in the same order as updateUserDetails uses.
            PreferenceUtils.putString(
                context,
                response.uid,
                UserKeys.UID.key
            )
            PreferenceUtils.putString(
                context,
                response.phoneNumber,
                UserKeys.PHONE.key
            )
            PreferenceUtils.putString(
                context,
                response.fullName,
                UserKeys.NAME.key
            )
            PreferenceUtils.putString(
                context,
                response.gender,
                UserKeys.GENDER.key
            )
            PreferenceUtils.putString(
                context,
                response.birthDate,
                UserKeys.BIRTHDATE.key
            )
            PreferenceUtils.putString(
                context,
                response.email,
                UserKeys.EMAIL.key
            )
            // onResult is posted to the main thread after all six preference writes.
            MainThread.post {
                onResult()
            }
        }
    }

    /** [calculatePromiseTime] for callers that take the answer as a [PromiseTime]; no minutes is a failure. */
    fun calculatePromiseTime(
        context: Context,
        storeId: String,
        lat: Double?,
        lon: Double?,
        response: IItemResponse<com.dravirel.module.pojos.PromiseTime>
    ) = calculatePromiseTime(context, storeId, lat, lon) { minutes: Int? ->
        if (minutes != null) response.onSuccess(com.dravirel.module.pojos.PromiseTime(minutes)) else response.failure()
    }

    /** [addToNotifyProducts] for a product shown from the menu (a [MenuItemObject]). */
    fun addToNotifyProducts(
        activity: FragmentActivity,
        view: View,
        product: com.dravirel.module.pojos.services.MenuItemObject,
        isAddToNotifyProducts: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        // The MenuItemObject version of addToNotifyProducts, with the same local toggling.
        val params = JsonObject()
        params.addProperty("productId", product.id)
        // Here "addItem" is always sent as a Boolean primitive.
        params.add("addItem", JsonPrimitive(isAddToNotifyProducts))
        Rest.api("addToNotifyProducts").showLoader().params(params)
            .response(Number::class.java) {
                // A null response makes isSuccess false. So the toggle below runs and onResult
                // receives true, the same as any non-zero answer.
                val isSuccess = it?.equals(0) == true
                if (!isSuccess) {
                    if (isAddToNotifyProducts) {
                        ViewRouter.instance.showSnack(activity, activity.resources.getString(R.string.notify_stock_note))
                    }
                    // The id is added when the product is not yet a notify-me product and removed
                    // otherwise. A null id is added as "".
                    if (!product.isNotifyMeProduct) {
                        model.notifyProductsIds.add(product.id ?: "")
                    } else {
                        model.notifyProductsIds.remove(product.id)
                    }
                }
                // The callback receives the inverse of isSuccess, so true means the answer was not
                // 0.
                onResult(!isSuccess)
            }
            .post()
    }
}
