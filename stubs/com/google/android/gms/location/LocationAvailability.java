// Stands in for Play services' LocationAvailability (the location service is absent here).
package com.google.android.gms.location;

public final class LocationAvailability {
    // A status below 1000 means location is available.
    public final int g;

    public LocationAvailability(int g) {
        this.g = g;
    }
}
