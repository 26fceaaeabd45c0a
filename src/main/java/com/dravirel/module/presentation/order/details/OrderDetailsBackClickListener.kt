/*
 * Click handler for the order details back control, with behaviour chosen by clickType. A value of
 * 0 navigates to the map fragment and sets TYPE to ORDER_DETAILS in the bundle. Any other value
 * shows an OK/Cancel dialog tied to the fragment's qrDialog, which must already be set.
 */
package com.dravirel.module.presentation.order.details

import android.view.View
import androidx.core.os.bundleOf
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.talnelio.R

class OrderDetailsBackClickListener(
    private val fragment: OrderDetailsFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> fragment.navController.navigate(
                R.id.action_orderDetailsFragment_to_mapFragment,
                bundleOf("TYPE" to FragmentTypes.ORDER_DETAILS.name)
            )

            else -> fragment.showOkCancelDialog(
                fragment.resources.getString(R.string.close_qr_dialog_message),
                fragment.qrDialog!!
            )
        }
    }
}
