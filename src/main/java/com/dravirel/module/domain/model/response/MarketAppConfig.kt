/*
 * Holds one app-wide configuration object made of a general section, an authentication section,
 * and a settings section for each screen, sheet, adapter and the navigation bar. Being a data
 * class, it gets value equality and copy().
 */
package com.dravirel.module.domain.model.response

/**
 * Every property is a var, so a section can be replaced after construction. Only
 * showPromocodeListing is nullable, so every other section must be supplied at construction.
 */
data class MarketAppConfig(
    var general: General,
    var authentication: Authentication,
    var splashScreen: SplashScreen,
    var checkoutScreen: CheckoutScreen,
    var homeScreen: HomeScreen,
    var orderDetailScreen: OrderDetailScreen ,
    var timePickerScreen: TimePickerScreen,
    var productDetailScreen: ProductDetailScreen,
    var profileScreen: ProfileScreen,
    var searchScreen: SearchScreen,
    var settingScreen: SettingScreen,
    var userInfoSheet: UserInfoSheet,
    var contactUsSheet: ContactUsSheet,
    var itemsGridViewAdapter: ItemsGridViewAdapter,
    var createAddressScreen: CreateAddressScreen,
    var feedbackSheet: FeedbackSheet,
    var basketScreen: BasketScreen,
    var navigationBar: NavigationBar,
    var onBoardingScreen: OnBoardingScreen,
    var showPromocodeListing: ShowPromoCodeListing?,
)
