/*
 * Gathers a home screen's menu items, banners, stores, tags, feedback options, saved-product
 * lists, alerts and payment details into one mutable data class.
 */
package com.dravirel.module.pojos.services

import com.dravirel.module.pojos.BannerDto
import com.dravirel.module.pojos.DefaultLocation
import com.dravirel.module.pojos.MarketHomePage
import com.dravirel.module.pojos.MarketStoreGroup
import com.dravirel.module.pojos.MarketStoreTurf
import com.dravirel.module.pojos.PickupStore
import com.dravirel.module.pojos.PredefinedFeedback
import com.dravirel.module.pojos.VerifiedUser
import com.dravirel.module.ui.model.MarketTag

/**
 * All properties are vars, so the generated equals and hashCode read current values, and copy()
 * shares the same list and map instances. Nullable lists such as marketTags have no default and
 * must be passed, while pages defaults to empty but may be null. Because link has no default and
 * comes last, positional calls must pass every argument, and named arguments let callers skip the
 * defaulted ones.
 */
data class ServicesBean(
    var items: List<MenuItemObject>,
    var banners: List<BannerDto>,
    var stores: List<ServiceObject>,
    var nearByStores: List<NearByStores>,
    var marketTags: List<MarketTag>?,
    var popularSearches: List<String>?,
    var predefinedNotes: List<String>?,
    var homeSections: List<HomePageCategoryBean> = ArrayList(),
    var searchSections: List<SearchPageCategoryBean> = ArrayList(),
    var collectionGroups: HashMap<String, MarketStoreGroup>,
    var productRecommendations: HashMap<String, List<String>>,
    var pages: List<MarketHomePage>? = ArrayList(),
    var turfs: Map<String, MarketStoreTurf>,
    var defaultLocations: List<DefaultLocation>,
    var defaultStore: Boolean = false,
    var feedbackText: List<String>,
    var supportPhoneNumber: String,
    var welcomeMessage: String,
    var welcomeMessageHtml: String,
    var storeTags: List<String>?,
    var favorites: List<String>?,
    var favoriteStores: List<String>?,
    var notifyProducts: List<String>?,
    var frequentlyOrdered: List<String>?,
    var negativeFeedbackList: List<PredefinedFeedback>?,
    var positiveFeedbackList: List<PredefinedFeedback>?,
    var closeMerchants:Boolean =false,
    var alerts: List<Alerts>,
    var pickupStores: List<PickupStore>? = null,
    var walletAmount: Double? = null,
    var creditCards: ArrayList<CreditCardBean>? = null,
    var verifiedUser: VerifiedUser? = null,
    var link: String)
