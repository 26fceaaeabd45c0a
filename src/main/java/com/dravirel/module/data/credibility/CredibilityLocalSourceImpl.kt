/*
 * Keeps credibility settings by writing them into a shared ServicesModel instead of returning
 * them. openFreshchat stores the given chat parameters directly. processCredibility takes a
 * CredibilityResponseBean and copies its fields onto matching ServicesModel properties, putting
 * defaults in place of null values. Both methods change the same ServicesModel instance, so a
 * later processCredibility call overwrites almost everything an earlier one set. The exception is
 * freshChatData, which survives when the response omits it. Readers of ServicesModel should run
 * after processCredibility resumes, because the writes happen on a background dispatcher.
 */
package com.dravirel.module.data.credibility

import com.dravirel.module.domain.credibility.CredibilityRepository
import com.dravirel.module.pojos.CredibilityResponseBean
import com.dravirel.module.pojos.FreshchatParam
import com.dravirel.module.ui.model.ServicesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CredibilityLocalSourceImpl(private val servicesModel: ServicesModel) :
    CredibilityRepository {
    override fun openFreshchat(param: FreshchatParam) {
        servicesModel.freshChatData = param
    }

    override suspend fun processCredibility(response: CredibilityResponseBean) {
        // Suspends the caller until every assignment below has finished on Dispatchers.Default, so
        // code after the call sees a fully populated model.
        withContext(Dispatchers.Default) {
            // A plain let, unlike ?.let, runs even for null, so blocks like this one assign the
            // response value as it is, null included if the property types allow it.
            response.supportEmail.let {
                servicesModel.supportEmail = it
            }
            response.authProvider.let {
                servicesModel.authProvider = it
            }

            // Phone verification is the only flag here that defaults to true. A response without
            // isPhoneVerified treats the user as verified, whereas a missing isUserValid, for
            // example, yields false.
            servicesModel.phoneNumberVerified = response.isPhoneVerified ?: true

            servicesModel.displayPayWithWalletOption =
                response.displayPayWithWalletOption ?: false
            // Null collections and maps become empty ones, so consumers receive a non-null value
            // even when the response omits them.
            servicesModel.creditCards = response.creditCards ?: arrayListOf()

            servicesModel.hasCustomFields = response.hasCustomFields ?: false
            servicesModel.disableAddressValidations = response.disableAddressValidations ?: false
            servicesModel.weightAdjustedOrderLabel = response.weightAdjustedOrderLabel ?: ""


            servicesModel.userValid = response.isUserValid ?: false
            servicesModel.showUserInfoOnCheckout = response.showUserInfoOnCheckout ?: false


            servicesModel.addLocations(response.userStapCodeReserveBean)

            servicesModel.profileWebviews = response.profileWebViews


            servicesModel.creditCardsEnabled = response.creditCardsEnabled ?: false
            response.showItemsVat.let {
                servicesModel.showItemsVat = it
            }

            response.showDeliveryVat.let {
                servicesModel.showDeliveryVat = it
            }
            servicesModel.paymentGatewayNames = response.paymentGatewayNames ?: emptyMap()
            servicesModel.paymentGatewayConfigMap =
                response.paymentGatewayConfigMap ?: emptyMap()

            response.faqUrl.let {
                servicesModel.faqUrl = it
            }
            response.termsUrl.let {
                servicesModel.privacyUrl = it
            }
            servicesModel.dataProtectionUrl = response.dataProtectionUrl ?: ""
            servicesModel.supportPhoneNumber = response.supportPhoneNumber ?: ""


            servicesModel.billingRequired = response.billingRequired ?: false
            // amountInWallet falls back to 0.0 and pickupPrepTime to 0, so a missing value reads
            // the same as a real zero.
            servicesModel.amountInWallet = response.amountInWallet ?: 0.0
            response.tenantCurrency.let {
                servicesModel.tenantCurrency = it
            }
            response.tenantIsSymbolPrefix.let {
                servicesModel.tenantIsSymbolPrefix = it
            }
            response.tenantCurrencySymbol.let {
                servicesModel.tenantCurrencySymbol = it
            }
            response.tenantCurrencyShowSymbol.let {
                servicesModel.tenantCurrencyShowSymbol = it
            }
            response.tenantCurrencyHideDecimals.let {
                servicesModel.tenantCurrencyHideDecimals = it
            }

            response.exchangeRate.let {
                servicesModel.exchangeRate = it
            }

            response.paymentGateway.let {
                servicesModel.paymentGateway = it
            }
            response.referralDescription.let {
                servicesModel.referralDescription = it
            }
            response.referralSubtitle.let {
                servicesModel.referralSubtitle = it
            }
            response.checkoutProdKey.let {
                servicesModel.checkoutProdKey = it
            }
            servicesModel.billingName =
                response.billingName ?: ""

            servicesModel.billingVat =
                response.billingVat ?: ""
            servicesModel.enableNotifyMe =
                response.enableNotifyMe ?: false
            servicesModel.showOnBoardingScreen =
                response.showOnBoardingScreen ?: false

            servicesModel.operationUid = response.operationUid ?: ""
            // enablePickupStoresList, profileWebviews, termsAndConditionsHTMLString,
            // enableMultiStoreOrders and enableModifier are copied without a fallback, unlike most
            // of their neighbours.
            servicesModel.enablePickupStoresList = response.enablePickupStoresList
            servicesModel.enableBusinessInformation = response.enableBusinessInformation ?: false
            servicesModel.pickupPrepTime = response.pickupPrepTime ?: 0
            // The ?.let skips the write when freshChatData is null, which keeps whatever
            // openFreshchat or an earlier response stored.
            response.freshChatData?.let { servicesModel.freshChatData = it }
            servicesModel.termsAndConditionsHTMLString = response.termsAndConditionsHTMLString

            servicesModel.referralPopupTitle =
                response.referralPopupTitle ?: ""
            servicesModel.referralPopupDescription =
                response.referralPopupDescription ?: ""
            servicesModel.referralPopupImage =
                response.referralPopupImage ?: ""
            servicesModel.enableMultiStoreOrders =
                response.enableMultiStoreOrders

            servicesModel.enableModifier =
                response.enableModifier
        }

    }
}
