// Stand-in for Google Maps' CameraUpdate (see SupportMapFragment): a move that gives the camera's
// next position from its current one and the map's size in pixels.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition from(CameraPosition current, int width, int height);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition applyTo(CameraPosition current, int width, int height) {
        return move.from(current, width, height);
    }
}
