/*
 * Interpolates between two LatLng points for property animations.
 */
package com.dravirel.module.presentation.map;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngEvaluator implements TypeEvaluator<LatLng> {
    public LatLngEvaluator(){}
    @Override
    public LatLng evaluate(float fraction, LatLng latLng1, LatLng latLng2) {
        // Each coordinate is start + (end − start) × fraction; fraction 0.5 from (0, 0) to (10,
        // 20) gives (5, 10).
        return new LatLng((latLng2.latitude - latLng1.latitude) * fraction + latLng1.latitude, (latLng2.longitude - latLng1.longitude) * fraction + latLng1.longitude);
    }
}
