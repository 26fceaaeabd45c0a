/*
 * Observes recent orders, keeps only the active ones on the home fragment, and shows the
 * active-order banner with the first order's ETA. The banner is hidden when there are no active
 * orders, the resource flag is off or the ETA exceeds 1440 minutes.
 */
package com.dravirel.module.presentation.home

import android.view.View
import androidx.lifecycle.Observer
import com.dravirel.module.ActionClickListener
import com.dravirel.module.pojos.RecentOrdersDto
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

class RecentOrdersObserver(val fragment: HomeFragment) : Observer<List<RecentOrdersDto>?> {
    override fun onChanged(recentOrdersDtos: List<RecentOrdersDto>?) {

        fragment.pendingItems = recentOrdersDtos
            ?.filter { it.isActive }
            ?.toMutableList()

        if (!fragment.pendingItems.isNullOrEmpty() && fragment.resources.getBoolean(R.bool.showScheduledOrderEtaMintuesOnHome) && fragment.pendingItems!!.first().etaMin <= 1440) {
            fragment.binding.activeOrderEta.text = AppUtils.formatEtaMinutes(fragment.pendingItems!!.first().etaMin)
            fragment.binding.activeOrderLayout.visibility = View.VISIBLE

        } else {
            fragment.binding.activeOrderLayout.visibility = View.GONE

        }

        // Only an explicit false hides the banner; a null verifiedUser or a null verified value
        // keeps the earlier choice.
        if (fragment.servicesModel().verifiedUser?.verified==false){
            fragment.binding.activeOrderLayout.visibility = View.GONE
        }

        // The click listener is attached whether or not the banner is visible.
        fragment.binding.activeOrderLayout.setOnClickListener(ActionClickListener(fragment, 4))

    }
}
