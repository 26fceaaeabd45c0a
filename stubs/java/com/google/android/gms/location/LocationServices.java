// Stand-in for the fused location provider (com.google.android.gms:play-services-location). The
// served package asks Google Play services for the device's position, which cannot run here, so
// its tasks never give a location. This stand-in gives the position that the setting
// dravirel.device.location holds ("latitude,longitude", set by a run or a test), or no position
// when it is unset, as a device without a fix.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
