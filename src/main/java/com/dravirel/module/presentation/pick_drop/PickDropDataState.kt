package com.dravirel.module.presentation.pick_drop

import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.DeliveryChargeResponseBean
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ServiceObject
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Holds the pick-and-drop screen's state. Every field starts null, zero or false until set, except
 * collectionData, which defaults to the fixed "pick_drop" service collection.
 */
data class PickDropDataState(
    var deliveryChargeResponseBean: DeliveryChargeResponseBean? = null,
    var dravirelMap: GoogleMap? = null,
    var selectedPickupDravirel: AddressObject? = null,
    var selectedDeliveryDravirel: AddressObject? = null,
    var activeService: ServiceObject? = null,
    var bounds: LatLngBounds? = null,
    var boundsSize: Int = 0,
    var selectedProduct: MenuItemObject? = null,
    var isValidPrice: Boolean = false,
    var deliveryPrice: Double = 0.0,
    var slug: String? = null,
    val collectionData: CollectionData = CollectionData(
        "pick_drop",
        "Pick &amp; Drop",
        CollectionData.Type.SERVICE
    )
)
