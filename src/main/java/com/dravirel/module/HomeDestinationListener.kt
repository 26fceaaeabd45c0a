/*
 * Posts a NavBarColorEvent with argument 0 on the default EventBus each time navigation lands on
 * the home destination; other destinations post nothing.
 */
package com.dravirel.module

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.dravirel.module.ui.model.EventManager
import com.talnelio.R
import org.greenrobot.eventbus.EventBus

class HomeDestinationListener : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        if (destination.id == R.id.homeFragment) {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                EventManager.NavBarColorEvent(0),
            )
        }
    }
}
