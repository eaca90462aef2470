/*
 * Fused location callback that hands each delivered fix to the service and reacts to provider
 * availability. onLocationResult takes one elapsedRealtime reading before the loop, so every
 * location in a batch is handled with the same time. onLocationAvailability schedules a GPS retry
 * only when the status is 1000 or more and the driver is active.
 */
package app.location;

import android.location.Location;
import android.os.SystemClock;

import com.welrerel.delivery.LocationService;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LocationCallbackImpl extends LocationCallback {

    public final LocationService service;

    public LocationCallbackImpl(LocationService service) {
        this.service = service;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability availability) {
        Intrinsics.checkNotNullParameter(availability, "availability");
        // Status codes below 1000 mean location is available.
        if (availability.g < 1_000) return;
        LocationService service = this.service;
        // Unavailability while the driver is inactive is ignored, so no retry is scheduled outside
        // active tracking.
        if (service.isDriverActive()) {
            LocationService.log("GPS_UNAVAILABLE", "Location provider reports unavailable");
            service.scheduleGpsRetry("location unavailable");
        }
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // An empty list means handleLocation is not called at all.
        for (Location location : (List<Location>) result.d) {
            Intrinsics.checkNotNull(location);
            this.service.handleLocation(location, elapsedRealtime);
        }
    }
}
