/*
 * Handles a tap on a recent order. It looks up the order's store ID in the fragment's services map
 * and stores the result as the fragment's selected service. It then either requests that order's
 * details or shows an alert naming the store. Because selectedService is set before the request
 * starts, it is already in place when the fragment receives the parsed PurchaseOrderObject through
 * the dispatcher.
 */
package com.dravirel.module.presentation.order.recent

import android.annotation.SuppressLint
import com.dravirel.module.api.Rest
import com.dravirel.module.api.TaggedDispatcher
import com.dravirel.module.pojos.RecentOrdersDto
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.ui.utils.ItemClickListener
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

class OrderClickListener internal constructor(// The fragment
    private val fragment: RecentOrdersFragment
) : ItemClickListener<RecentOrdersDto> {
    @SuppressLint("DefaultLocale")
    override fun click(o: RecentOrdersDto?) {
        val order = o as RecentOrdersDto?;
        if (order == null) return

        // Store ID of this order
        val storeId = order.storeId

        // An order is tied to a service, get it from the store ID.
        fragment.selectedService = fragment.servicesModel().servicesMapById[storeId]
        // A store ID missing from servicesMapById gives null, so the user sees the alert and no
        // request is sent.
        if (fragment.selectedService != null) {
            // Get order by ID
            val orderUid = order.orderUid
            AppUtils.showLoading()
            // The order UID is appended to the path unchanged, and nothing in this method hides
            // the loading indicator shown just before.
            Rest.request()
                .uri("getOrderDetails/" + orderUid)
                .response(PurchaseOrderObject::class.java, TaggedDispatcher(fragment, 2))
                .post()
        } else {
            // Service not found
            AppUtils.showAlert(
                fragment.getString(R.string.service_not_found),
                String.format(
                    fragment.resources.getString(R.string.store_not_available),
                    order.storeName
                )
            )
        }
    }
}
