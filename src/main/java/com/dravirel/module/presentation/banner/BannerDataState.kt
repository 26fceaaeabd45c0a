/*
 * Mutable banner-screen data that BannerViewModel holds in one StateFlow and changes field by
 * field, without emitting a new value.
 */
package com.dravirel.module.presentation.banner

import com.dravirel.module.pojos.BannerDto
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.pojos.services.ServiceObject

/**
 * pageIndex and PAGE_LIMIT, default 0 and 15, choose which product page is requested.
 */
data class BannerDataState(
    val service: ServiceObject? = null,
    var isAtEndOfPage: Boolean = false,
    var bannerDto: BannerDto? = null,
    var pageIndex: Int = 0,
    var bannerData: String? = null,
    var promoResultBean: PromoResultBean? = null,
    val PAGE_LIMIT: Int = 15,
    var bannerId: String? = null,
    var listMenuItemObject: List<MenuItemObject>? = null
)
