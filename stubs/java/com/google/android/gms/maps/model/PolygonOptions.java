// Stand-in for Google Maps' PolygonOptions (see SupportMapFragment), with the SDK's defaults.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    private final float strokeWidth = 10.0f;
    private final int strokeColor = 0xff000000;
    private final int fillColor = 0;
    private final float zIndex = 0f;

    public PolygonOptions addAll(Iterable<LatLng> morePoints) {
        for (LatLng point : morePoints) points.add(point);
        return this;
    }

    /**
     * Package-private in this stub, unlike the SDK, where getPoints is public.
     */
    List<LatLng> getPoints() {
        return points;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getZIndex() {
        return zIndex;
    }
}
