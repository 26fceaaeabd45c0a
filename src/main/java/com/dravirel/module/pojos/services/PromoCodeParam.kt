package com.dravirel.module.pojos.services

import com.dravirel.module.ui.model.ServicesModel
import java.io.Serializable

/** Body of `validatePromoCode`: the code, the store it is used at and where the order goes. */
data class PromoCodeParam(
    var lat: Double?,
    var lon: Double?,
    var promoCode: String?,
    var serviceUid: String?,
    var orderHasDelivery: Boolean
) : Serializable {
    /** For the active store and the current address. */
    constructor(promoCode: String?, orderHasDelivery: Boolean) : this(
        ServicesModel.instance().currentAddress?.lat,
        ServicesModel.instance().currentAddress?.lon,
        promoCode,
        ServicesModel.instance().activeService?.serviceProviderUid,
        orderHasDelivery
    )
}
