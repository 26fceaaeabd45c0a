package com.dravirel.module.pojos

import com.dravirel.module.pojos.services.CreditCardBean
import java.io.Serializable

/**
 * Answer of `checkCredibility`: the signed-in user's standing and the tenant's settings (support
 * contacts, payment gateways, currency, wallet, referral texts, feature switches). Values the
 * backend leaves out stay null and the readers choose the fallback.
 */
class CredibilityResponseBean : ResponseBean(), Serializable {
    var supportEmail: String? = null
    var supportPhoneNumber: String? = null
    var authProvider: String? = null
    var isPhoneVerified: Boolean? = null
    var isUserValid: Boolean? = null
    var showUserInfoOnCheckout: Boolean? = null
    var hasCustomFields: Boolean? = null
    var disableAddressValidations: Boolean? = null
    var weightAdjustedOrderLabel: String? = null
    var operationUid: String? = null

    /** The user's saved delivery addresses. */
    var userStapCodeReserveBean: ArrayList<AddressObject>? = null
    var profileWebViews: List<WebView>? = null

    // payment
    var displayPayWithWalletOption: Boolean? = null
    var creditCards: ArrayList<CreditCardBean>? = null
    var creditCardsEnabled: Boolean? = null
    var paymentGateway: String? = null
    var paymentGatewayNames: Map<String, String>? = null
    var paymentGatewayConfigMap: Map<String, Any>? = null
    var checkoutProdKey: String? = null
    var amountInWallet: Double? = null
    var billingRequired: Boolean? = null
    var billingName: String? = null
    var billingVat: String? = null
    var showItemsVat: Boolean = false
    var showDeliveryVat: Boolean = false

    // tenant currency
    var tenantCurrency: String? = null
    var tenantCurrencySymbol: String? = null
    var tenantIsSymbolPrefix: Boolean = true
    var tenantCurrencyShowSymbol: Boolean = true
    var tenantCurrencyHideDecimals: Boolean = false
    var exchangeRate: Double = 1.0

    // pages and texts
    var faqUrl: String? = null
    var termsUrl: String? = null
    var dataProtectionUrl: String? = null
    var termsAndConditionsHTMLString: String? = null
    var referralDescription: String? = null
    var referralSubtitle: String? = null
    var referralPopupTitle: String? = null
    var referralPopupDescription: String? = null
    var referralPopupImage: String? = null

    // features
    var enableNotifyMe: Boolean? = null
    var showOnBoardingScreen: Boolean? = null
    var enablePickupStoresList: Boolean = false
    var enableBusinessInformation: Boolean? = null
    var enableMultiStoreOrders: Boolean? = null
    var enableModifier: Boolean? = null
    /** Preparation time, in minutes, of a pickup order. */
    var pickupPrepTime: Int? = null

    // support chat
    var freshChatData: FreshchatParam? = null
    var freshChatAppId: String? = null
    var freshChatKey: String? = null

    // app update
    var forceUpdate: Boolean? = null
    var forceUpdateDesc: String? = null
    /** True when the installed version can no longer be used: the update dialog cannot be skipped. */
    var shouldUpdateApp: Boolean = false

    /** A web page listed on the profile screen. */
    data class WebView(
        var title: String? = null,
        var iconUrl: String? = null,
        var url: String? = null
    ) : Serializable
}
