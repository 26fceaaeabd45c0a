// Stand-in for the Places SDK's FetchPlaceResponse (see Places).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {
    private final Place place;

    /**
     * Public here; the SDK builds one with FetchPlaceResponse.newInstance(place).
     */
    public FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }

    @Override
    public String toString() {
        return "FetchPlaceResponse{place=" + place + "}";
    }
}
