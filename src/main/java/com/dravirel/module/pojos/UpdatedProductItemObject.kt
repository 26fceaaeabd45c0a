package com.dravirel.module.pojos

import com.dravirel.module.pojos.services.ProductCustomizationGroup

/** A basket product whose customization the server changed (or found unavailable). */
data class UpdatedProductItemObject(
    var id: String? = null,
    var customizationItems: ArrayList<ProductCustomizationGroup>? = null,
    var thirdPartyUid: String? = null,
    var category: String? = null
)
