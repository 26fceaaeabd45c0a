// Stand-in for Google Maps' CameraUpdateFactory (see SupportMapFragment). A bounds update picks
// the largest zoom at which the bounds, with the padding, fit the map's size (Web Mercator, 256 dp
// per world width at zoom 0), as the SDK does.
package com.google.android.gms.maps;

import android.content.res.Resources;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, width, height) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height) ->
                new CameraPosition(latLng, clamp(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height) -> {
            float density = Resources.getSystem().getDisplayMetrics().density;
            double tile = 256.0 * (density > 0 ? density : 1f);
            double east = bounds.northeast.longitude;
            double west = bounds.southwest.longitude;
            double lonFraction = ((east - west) + 360.0) % 360.0 / 360.0;
            double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
            double zoomX = lonFraction > 0 ? log2(Math.max(1, width - 2 * padding) / tile / lonFraction) : MAX_ZOOM;
            double zoomY = latFraction > 0 ? log2(Math.max(1, height - 2 * padding) / tile / latFraction) : MAX_ZOOM;
            // Keeps the current tilt and bearing, unlike the SDK, whose bounds update always sets
            // both to 0.
            return new CameraPosition(bounds.getCenter(), clamp((float) Math.min(zoomX, zoomY)), current.tilt, current.bearing);
        });
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return Math.log((1 + sin) / (1 - sin)) / 2;
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
