// Stand-in for Google Maps' Polygon (see SupportMapFragment): an outline the map keeps, with its
// holes.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<LatLng> points;
    private List<List<LatLng>> holes = new ArrayList<>();

    public Polygon(PolygonOptions options) {
        points = new ArrayList<>(options.getPoints());
    }

    public List<List<LatLng>> getHoles() {
        return holes;
    }

    public void setHoles(List<List<LatLng>> holes) {
        List<List<LatLng>> copy = new ArrayList<>();
        for (List<LatLng> hole : holes) copy.add(new ArrayList<>(hole));
        this.holes = copy;
    }
}
