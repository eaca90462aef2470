/*
 * Kotlin one-argument callback for the location service that always returns Unit. Kind 0 passes a
 * non-null Location to handleLocation with the current elapsedRealtime and ignores null. Any other
 * kind ignores its argument and settles the subscription outcome. It clears subscriptionActive,
 * then either stops the subscription when the driver is inactive or permission is missing, or
 * marks GPS as subscribed, resets the retry count, records the fix time, saves gps_active and
 * schedules the next poll.
 */
package app.location;

import android.location.Location;
import android.os.SystemClock;

import com.welrerel.delivery.LocationService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocationEventTask implements Function1<Object, Object> {

    public final int kind;
    public final LocationService service;

    public LocationEventTask(LocationService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                Location location = (Location) obj;
                if (location != null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    this.service.handleLocation(location, elapsedRealtime);
                }
                return unit;
            }
            default: {
                LocationService service = this.service;
                service.subscriptionActive = false;
                // Tracking or permission is checked again here, and the subscription is stopped if
                // either no longer holds, so it does not outlive them.
                if (!service.isDriverActive() || !service.hasLocationPermission()) {
                    service.stopGpsSubscription("tracking state or permission changed");
                } else {
                    service.gpsSubscribed = true;
                    service.gpsRetryCount = 0;
                    // Setting lastFixTimeMs to now gives WatchdogTask a baseline, so its 45 second
                    // staleness check counts from registration.
                    service.lastFixTimeMs = SystemClock.elapsedRealtime();
                    LocationService.saveState(service, "gps_active", true, null, null, null, 28);
                    LocationService.log("GPS_REQUEST_SUCCESS", "Fused location subscription registered");
                    service.scheduleGpsPoll();
                }
                return unit;
            }
        }
    }
}
