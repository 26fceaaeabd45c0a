/*
 * Holds the mutable data behind the pick-and-drop screen: the map and its bounds, the pickup and
 * delivery addresses, the active service and selected item, and the latest delivery charge and
 * price.
 */
package com.dravirel.module.presentation.pick_drop

import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.DeliveryChargeResponseBean
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ServiceObject
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Every field except collectionData is a var, so holders update this object in place;
 * deliveryPrice starts at 0.0 with isDeliveryPriceValid false, and collectionData defaults to a
 * service-type collection entry.
 */
data class PickDropDataState(
    var deliveryCharge: DeliveryChargeResponseBean? = null,
    var googleMap: GoogleMap? = null,
    var pickupAddress: AddressObject? = null,
    var deliveryAddress: AddressObject? = null,
    var activeService: ServiceObject? = null,
    var mapBounds: LatLngBounds? = null,
    var markerCount: Int = 0,
    var selectedItem: MenuItemObject? = null,
    var isDeliveryPriceValid: Boolean = false,
    var deliveryPrice: Double = 0.0,
    var activeServiceName: String? = null,
    val collectionData: CollectionData = CollectionData(
        "pick_drop",
        "Pick &amp; Drop",
        CollectionData.Type.SERVICE
    )
)
