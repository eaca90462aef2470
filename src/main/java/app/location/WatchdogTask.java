/*
 * Periodic check of the GPS subscription for the location service. Kind 0 acts only while the
 * driver is active. It restarts a subscription that has gone more than 45 seconds without a fix,
 * or schedules a retry when no subscription exists, and then calls scheduleGpsPoll. Any other kind
 * submits a kind 1 RefreshQueueTask, which resends the pending point.
 */
package app.location;

import android.os.SystemClock;

import com.welrerel.delivery.LocationService;

public final class WatchdogTask implements Runnable {

    public final int kind;
    public final LocationService service;

    public WatchdogTask(LocationService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        LocationService service = this.service;
        switch (kind) {
            case 0: {
                if (service.isDriverActive()) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (service.gpsSubscribed || service.subscriptionActive) {
                        long lastFix = service.lastFixTimeMs;
                        // A lastFixTimeMs of 0 means there is no baseline yet, so staleness is not
                        // judged; a successful registration sets it.
                        if (lastFix != 0) {
                            long age = elapsedRealtime - lastFix;
                            // Example: lastFix 100000 and now 150000 give an age of 50000, which
                            // is over 45000, so the subscription restarts; an age of exactly 45000
                            // does not.
                            if (age > 45_000) {
                                LocationService.log("LOCATION_STALE", "No fresh location for " + age + "ms");
                                service.restartGpsSubscription("watchdog timeout");
                            }
                        }
                    } else {
                        LocationService.log("GPS_REQUEST_FAILED", "Watchdog found no active GPS subscription");
                        service.scheduleGpsRetry("watchdog found no subscription");
                    }
                    // Reached whenever the driver is active, whichever branch ran; when the driver
                    // is inactive, scheduleGpsPoll is not called from here.
                    service.scheduleGpsPoll();
                }
                return;
            }
            default: {
                RefreshQueueTask task = new RefreshQueueTask(service, 1);
                service.submitTask(task);
                return;
            }
        }
    }
}
