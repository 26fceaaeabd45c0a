package com.dravirel.module.pojos

import com.dravirel.module.pojos.services.MenuItemObject
import java.io.Serializable

/**
 * A marketing banner: image and texts, an optional action (button label and URL), an optional
 * promo code, the store it points at (by id or third-party uid) and the products it shows.
 */
data class BannerDto(
    var id: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var text: String? = null,
    var imageUrl: String? = null,
    var actionLabel: String? = null,
    var actionUrl: String? = null,
    var promoCode: String? = null,
    var storeId: String? = null,
    var thirdPartyUid: String? = null,
    var sortOrder: Int? = null,
    var items: List<String>? = null
) : Serializable
