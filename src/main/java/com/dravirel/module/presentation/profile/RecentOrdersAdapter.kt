/*
 * Lists recent orders from LiveData of RecentOrdersDto, with one nested view holder and one layout
 * per row. Binding fills the image, status, name, ETA, date and description. Whether the name and
 * description show merchant or address details depends on servicesModel.singleStore. bindDetails
 * asks ViewRouter to open the order's details by orderUid.
 */
package com.dravirel.module.presentation.profile

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.dravirel.module.components.AppRecyclerViewAdapter
import com.dravirel.module.components.AppViewHolder
import com.dravirel.module.components.IDiffItem
import com.dravirel.module.pojos.RecentOrdersDto
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

class RecentOrdersAdapter(
    private val activity: FragmentActivity,
    owner: LifecycleOwner,
    vmStoreOwner: LiveData<MutableList<RecentOrdersDto>>,
) : AppRecyclerViewAdapter<RecentOrdersDto>(owner, vmStoreOwner) {
    override fun createViewHolder(parent: ViewGroup): AppViewHolder<RecentOrdersDto> =
        RecentOrderViewHolder(
            activity,
            parent
        )

    internal class RecentOrderViewHolder(
        private val activity: FragmentActivity,
        parent: ViewGroup
    ) : AppViewHolder<RecentOrdersDto>(parent, R.layout.recent_order_list_item) {
        private val image: ImageView = itemView.findViewById(R.id.image)
        private val status: TextView = itemView.findViewById(R.id.status)
        private val description: TextView = itemView.findViewById(R.id.description)
        private val eta: TextView = itemView.findViewById(R.id.eta)
        private val merchantName: TextView = itemView.findViewById(R.id.merchantName)
        private val date: TextView = itemView.findViewById(R.id.date)
        override fun bindItem(item: IDiffItem) {
            // The cast assumes every item is a RecentOrdersDto; any other type throws
            // ClassCastException.
            val order = item as RecentOrdersDto
            // For active orders, Glide loads vehicleImageUrl through the application context, with
            // the motorcycle drawable shown while loading and on error. Inactive orders get a
            // fixed icon instead.
            if (order.isActive) {
                Glide.with(image.context.applicationContext)
                    .load(order.vehicleImageUrl)
                    .placeholder(R.drawable.motorcycle)
                    .error(R.drawable.motorcycle)
                    .into(image)
            } else {
                // This local named image holds a Context and hides the image field, which is why
                // the field is reached as this.image below.
                val image = getContext2()
                var ic = R.drawable.cart_icon
                // Only orders that are done and not cancelled get the check mark; all others keep
                // the cart icon.
                if (!order.isCancelled && order.isDone) {
                    ic = R.drawable.check_mark
                }
                this.image.setImageDrawable(ContextCompat.getDrawable(image, ic))
            }
            merchantName.text =
                if (servicesModel.singleStore) order.addressName else order.merchantName
            eta.text = order.eta
            // order.status is a string resource id, which is turned into text here.
            status.text = getContext2().getString(order.status)
            status.setTextColor(ContextCompat.getColor(
                getContext2(),
                if (order.isCancelled) R.color.cancelOrderTextColor else R.color.orderStatusTextColor
            ))
            date.text = order.createdOnLabel
            // Single store with currencyIso set: 3 items gives 3, the items string, the for string
            // and the subtotal formatted in that currency. With a null currencyIso it is just 3
            // and the items string. Multi store shows addressName.
            description.text =
                if (servicesModel.singleStore) order.numberOfItems.toString() + " " + getContext2().getString(
                    R.string.items
                ) + if (order.currencyIso != null) " " + getContext2().getString(R.string._for) + " " + AppUtils.formatCurrency(
                    getContext2(),
                    order.currencyIso,
                    order.currencyHideDecimals,
                    false
                ).format(order.subtotal) else "" else order.addressName
        }

        override fun bindDetails(item: IDiffItem) {
            ViewRouter.getInstance().openOrderDetails(activity, (item as RecentOrdersDto).orderUid)
        }
    }
}
