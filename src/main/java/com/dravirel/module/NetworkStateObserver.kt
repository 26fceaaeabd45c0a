/*
 * Drives the no-connection banner from network status: Available hides it, and Unavailable sets
 * its text from fui_no_internet, then shows it, so the message is set afresh on every outage.
 */
package com.dravirel.module

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.dravirel.module.core.utils.network.NetworkStatus
import com.talnelio.R

class NetworkStateObserver(private val activity: MainActivity) : Observer<NetworkStatus> {
    override fun onChanged(connectionState: NetworkStatus) {
        when (connectionState) {
            is NetworkStatus.Available ->
                activity.binding.internetLayout.isVisible = false

            is NetworkStatus.Unavailable -> {
                activity.binding.internetLayout.text = activity.getString(R.string.fui_no_internet)
                activity.binding.internetLayout.isVisible = true
            }
        }
    }
}
