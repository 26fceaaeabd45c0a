/*
 * Dialog button handler that passes the order's service phone number to ShareIntentHelper.call and
 * then reports the support contact to Segment with the order uid and service object.
 */
package com.dravirel.module.presentation.order.details

import android.content.DialogInterface
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.utils.ShareIntentHelper

class SupportContactDialogListener(
    private val fragment: OrderDetailsFragment,
    private val order: PurchaseOrderObject
) : DialogInterface.OnClickListener {
     override fun onClick(dialogInterface: DialogInterface, i: Int) {
        ShareIntentHelper.call(fragment.requireActivity(), order.servicePhoneNumber)
         // This needs viewModelState.orderUid to be set and serviceObjectLazy to hold a
         // ServiceObject, or the non-null assertion or the cast throws.
         Segment.supportContacted(fragment.viewModelState.orderUid!!, fragment.serviceObjectLazy.value as ServiceObject)
    }
}
