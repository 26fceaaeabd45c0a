/*
 * Shows purchase orders in a list, giving each row an order's labels and, for delivered orders, a
 * delivery time colored against an ETA limit. The adapter gets its rows from the LiveData it
 * passes to the base adapter, with the fragment as owner. Each view holder binds its row in
 * bindItem and opens the order's detail screen in bindDetails.
 */
package com.dravirel.module.domain.order.history

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.dravirel.module.components.AppRecyclerViewAdapter
import com.dravirel.module.components.AppViewHolder
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.presentation.order.history.OrderHistoryFragment
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.talnelio.R
import timing.ElapsedTimeFormatter
import java.util.concurrent.TimeUnit

class OrderHistoryAdapter(private val activity: FragmentActivity, owner: OrderHistoryFragment, itemsLive: androidx.lifecycle.MutableLiveData<List<PurchaseOrderObject>?>) :
    AppRecyclerViewAdapter<PurchaseOrderObject>(owner, itemsLive as androidx.lifecycle.LiveData<MutableList<PurchaseOrderObject>>) {

    override fun createViewHolder(parent: ViewGroup): AppViewHolder<PurchaseOrderObject> {
        return OrderHistoryViewHolder(activity, parent)
    }

    class OrderHistoryViewHolder(private val activity: FragmentActivity, parent: ViewGroup) :
        AppViewHolder<PurchaseOrderObject>(parent, R.layout.order_history_item) {

        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
        private val deliveryTimeView: TextView = itemView.findViewById(R.id.deliveryTimeText)
        private val deliveryTimeLabelView: TextView = itemView.findViewById(R.id.deliveryTimeLabel)
        private val sequenceNumberView: TextView = itemView.findViewById(R.id.sequenceNumberText)

        override fun bindItem(diffItem: com.dravirel.module.components.IDiffItem) { val item = diffItem as PurchaseOrderObject
            titleView.text = item.itemLabel
            subtitleView.text = item.createdOnString
            deliveryTimeLabelView.text = item.statusLabel
            // Adds a leading hash to the sequence number, so 42 is shown as #42.
            sequenceNumberView.text = "#%s".format(item.sequenceNumber)
            // The text is cleared first, so only a delivered order that has a completion time
            // shows a duration.
            deliveryTimeView.text = ""
            // The status check ignores case, so "delivered" also matches.
            if ("DELIVERED".equals(item.status, ignoreCase = true)) {
                // This secondary color is the starting color, and it stays when completedOn is
                // null.
                deliveryTimeView.setTextColor(ContextCompat.getColor(context, R.color.secondaryTextColor))
                // Service settings are looked up by provider uid first and then by service slug.
                val service = ServicesModel.instance().servicesMap[item.providerUid]
                        ?: ServicesModel.instance().servicesMap[item.serviceSlug]
                // When no service matches, the limits are 120 minutes for danger and (120 /
                // 1.5).toInt() = 80 minutes for warning.
                var dangerEtaMinutes = 2 * 60
                var warningEtaMinutes = (dangerEtaMinutes / 1.5).toInt()
                if (service != null) {
                    // With a service, danger is twice its default ETA and warning is two thirds of
                    // it, truncated, so a 45-minute ETA gives 90 and 30.
                    dangerEtaMinutes = service.defaultEtaMins * 2
                    warningEtaMinutes = (service.defaultEtaMins / 1.5).toInt()
                }
                if (item.completedOn != null) {
                    deliveryTimeView.text = ElapsedTimeFormatter.format(item.createdOn, context, item.completedOn!!)
                    val deliveryTimeMinutes =
                        TimeUnit.MILLISECONDS.toMinutes(item.completedOn!! - item.createdOn)
                    if (deliveryTimeMinutes > dangerEtaMinutes) {
                        deliveryTimeView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.redColor
                            )
                        )
                    } else if (deliveryTimeMinutes <= warningEtaMinutes) {
                        deliveryTimeView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.thirdTextColor
                            )
                        )
                    } else {
                        deliveryTimeView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                android.R.color.holo_orange_dark
                            )
                        )
                    }
                }
            }
        }

        override fun bindDetails(diffItem: com.dravirel.module.components.IDiffItem) { val item = diffItem as PurchaseOrderObject
            // Opens the detail screen for this order's uid, with the holder's activity as host.
            ViewRouter.instance.openOrderDetails(activity, item.uid)
        }

    }


}
