/*
 * Immutable value holding one queued location point: driver id, latitude, longitude and capture
 * time. equals, hashCode and toString all use the four fields in the same order, so two points are
 * equal only when every field matches.
 */
package app.location;

public final class PendingLocation {

    public final int driverId;

    public final double lat;

    public final double lng;

    /**
     * Wall-clock epoch milliseconds, unlike the elapsedRealtime values used for fix timing
     * elsewhere; SaveQueueTask stores it as captured_at.
     */
    public final long capturedAtEpochMs;

    public PendingLocation(int driverId, double lat, double lng, long capturedAtEpochMs) {
        this.driverId = driverId;
        this.lat = lat;
        this.lng = lng;
        this.capturedAtEpochMs = capturedAtEpochMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingLocation)) {
            return false;
        }
        PendingLocation pendingLocation = (PendingLocation) obj;
        if (this.driverId != pendingLocation.driverId) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        if (Double.compare(this.lat, pendingLocation.lat) != 0) {
            return false;
        }
        if (Double.compare(this.lng, pendingLocation.lng) != 0) {
            return false;
        }
        return this.capturedAtEpochMs == pendingLocation.capturedAtEpochMs;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 as ((id*31 + hash(lat))*31 + hash(lng))*31 +
        // hash(time), and int overflow simply wraps.
        int h = Integer.hashCode(this.driverId) * 31;
        int h1 = (Double.hashCode(this.lat) + h) * 31;
        int h2 = (Double.hashCode(this.lng) + h1) * 31;
        return Long.hashCode(this.capturedAtEpochMs) + h2;
    }

    @Override
    public final String toString() {
        int driverId = this.driverId;
        double lat = this.lat;
        double lng = this.lng;
        long epochMs = this.capturedAtEpochMs;
        StringBuilder sb = new StringBuilder();
        sb.append("PendingLocation(driverId=");
        sb.append(driverId);
        sb.append(", lat=");
        sb.append(lat);
        sb.append(", lng=");
        sb.append(lng);
        sb.append(", capturedAtEpochMs=");
        sb.append(epochMs);
        sb.append(")");
        return sb.toString();
    }
}
