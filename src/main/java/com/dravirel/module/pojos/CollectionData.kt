package com.dravirel.module.pojos

import java.io.Serializable

/**
 * Names a list of products shown together (a banner's products, the basket, favourites,
 * recommendations...): [id] is a fixed key of the list, [name] its title and [type] where it came
 * from.
 */
data class CollectionData(
    var id: String?,
    var name: String,
    var type: Type
) : Serializable {
    enum class Type {
        SERVICE, HOME_PAGE, STORE_SECTION, BANNER, BASKET, DEEP_LINK, FAVORITES, NOTIFY_ME,
        RECOMMENDATION, ALTERNATIVES
    }
}
