// Stand-in for the Places SDK's Place (see Places).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    public enum Field { ID, DISPLAY_NAME, LOCATION, FORMATTED_ADDRESS, TYPES, ADDRESS_COMPONENTS, BUSINESS_STATUS }

    private final String id;
    private final String displayName;
    private final String formattedAddress;
    private final LatLng location;

    /**
     * A public constructor here; the SDK's Place is abstract and built through Place.builder().
     */
    public Place(String id, String displayName, String formattedAddress, LatLng location) {
        this.id = id;
        this.displayName = displayName;
        this.formattedAddress = formattedAddress;
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", displayName=" + displayName + ", formattedAddress=" + formattedAddress + ", location=" + location + "}";
    }
}
