// Stand-in for play-services-location's FusedLocationProviderClient (see LocationServices): the
// last location and location updates come from the setting dravirel.device.location.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FusedLocationProviderClient {
    private final Set<LocationCallback> registered = Collections.synchronizedSet(new HashSet<>());

    FusedLocationProviderClient(Context context) {
    }

    /** The device's position from dravirel.device.location, or null when it is unset. */
    static Location devicePosition() {
        String setting = System.getProperty("dravirel.device.location", "").trim();
        String[] parts = setting.split(",");
        if (parts.length != 2) return null;
        try {
            Location location = new Location(LocationManager.FUSED_PROVIDER);
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(devicePosition());
    }

    /** Delivers the current position (when there is one) to [callback] on [looper]. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // The request is ignored and the callback gets at most one result, posted once; the Play
        // services client keeps delivering updates at the request's intervals until
        // removeLocationUpdates.
        registered.add(callback);
        Location location = devicePosition();
        if (location != null) {
            new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
                if (registered.contains(callback)) callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            });
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        registered.remove(callback);
        return Tasks.forResult(null);
    }
}
