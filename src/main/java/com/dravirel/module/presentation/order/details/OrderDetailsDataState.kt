/*
 * Holds the order details screen's data: the loaded order, worker location, map bounds and height,
 * discount text, and flags for initialization, rendering, the timer and driver tracking.
 */
package com.dravirel.module.presentation.order.details

import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.pojos.services.WorkerLocationBean
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Most fields are var and change in place, but isExpanded and discountValue are val, so they
 * change only through copy.
 */
data class OrderDetailsDataState(
    var order: PurchaseOrderObject? = null,
    var driverBean: WorkerLocationBean? = null,
    var bounds: LatLngBounds? = null,
    var boundsSize: Int = 0,
    var orderUid: String? = null,
    var trackDriverLocation: Boolean = true,
    var initialMapHeight: Int = 0,
    var isInitialized: Boolean = false,
    val isExpanded: Boolean = false,
    var applyColorFilter: Boolean = false,
    val discountValue: Double? = null,
    var discountDescription: String? = null,
    var discountLabel: String? = null,
    var isRendered: Boolean = false,
    var isTimerStarted: Boolean = false
)
