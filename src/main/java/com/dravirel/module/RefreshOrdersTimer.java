/*
 * Periodic tick source for MainActivity. Each tick checks the current navigation destination, and
 * the end of the countdown clears the activity's timer reference.
 */
package com.dravirel.module;

import android.os.CountDownTimer;

import androidx.navigation.NavDestination;

import com.talnelio.R;

// Refreshes active orders every minute while an order-related screen is shown.
public final class RefreshOrdersTimer extends CountDownTimer {
    public final MainActivity activity;

    public RefreshOrdersTimer(MainActivity activity) {
        // The total span is 2147483647 ms, about 24.8 days, with one tick every 60000 ms, which is
        // one minute.
        super(2147483647L, 60000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        MainActivity activity = this.activity;
        NavDestination destination = activity.getNavController().getCurrentDestination();
        Integer destinationId;
        // When there is no current destination, destinationId stays null, matches none of the
        // screens, and nothing is refreshed.
        if (destination != null) {
            destinationId = destination.getId();
        } else {
            destinationId = null;
        }
        if (destinationId != null && destinationId.intValue() == R.id.homeFragment
                || destinationId != null && destinationId.intValue() == R.id.orderDetailsFragment
                || destinationId != null && destinationId.intValue() == R.id.recentOrdersFragment
                || destinationId != null && destinationId.intValue() == R.id.profileFragment) {
            activity.refreshActiveOrders(null);
        }
    }

    @Override
    public final void onFinish() {
        // Clears the activity's reference once the span runs out.
        activity.orderTimer = null;
    }
}
