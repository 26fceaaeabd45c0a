package com.dravirel.module.pojos

import com.dravirel.module.pojos.services.HomePageCategoryBean
import java.io.Serializable

/** A page of home sections that a home item of type "PAGE" opens (PageFragment). */
class MarketHomePage : Serializable {
    var id: String? = null
    var label: String? = null
    var items: ArrayList<HomePageCategoryBean> = ArrayList()
}
