// Stand-in for play-services-location's Priority (see LocationServices), with the SDK's values.
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {
    }
}
