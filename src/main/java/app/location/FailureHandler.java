/*
 * Task failure listener for the location service, where kind chooses the reaction. Kind 0 only
 * logs FRESH_LOCATION_FAILED with the exception's simple class name. Any other kind marks the GPS
 * subscription as down, saves a gps_retrying state, logs GPS_REQUEST_FAILED and asks the service
 * to schedule a retry.
 */
package app.location;

import com.google.android.gms.tasks.OnFailureListener;
import com.welrerel.delivery.LocationService;

public final class FailureHandler implements OnFailureListener {

    public final int kind;
    public final LocationService service;

    public FailureHandler(LocationService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void onFailure(Exception ex) {
        switch (kind) {
            case 0: {
                String name = ex.getClass().getSimpleName();
                LocationService.log("FRESH_LOCATION_FAILED", name);
                return;
            }
            default: {
                LocationService service = this.service;
                service.subscriptionActive = false;
                service.gpsSubscribed = false;
                // Both flags are cleared before the save, and the exception's simple class name is
                // stored as well as logged, so the saved state keeps the failure type.
                LocationService.saveState(service, "gps_retrying", false, null, null, ex.getClass().getSimpleName(), 12);
                LocationService.log("GPS_REQUEST_FAILED", ex.getClass().getSimpleName());
                service.scheduleGpsRetry("subscription task failed");
                return;
            }
        }
    }
}
