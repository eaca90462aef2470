/*
 * Kotlin no-argument task run against the location service that returns Unit. Kind 0 is submitted
 * when connectivity returns: it drops any stored pending point and posts a RestartTask to the main
 * handler to request a fresh location. Any other kind just calls sendPendingLocation.
 */
package app.location;

import com.welrerel.delivery.LocationService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshQueueTask implements Function0<Object> {

    public final int kind;
    public final LocationService service;

    public RefreshQueueTask(LocationService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        LocationService service = this.service;
        switch (kind) {
            case 0: {
                // Drop any point queued before the reconnect and wait for a fresh fix.
                if (service.loadPendingPoint() != null) {
                    service.clearPendingPoint();
                    LocationService.log("QUEUE_REFRESHED", "Discarded pre-reconnect fix; waiting for a fresh GPS fix");
                }
                service.mainHandler.post(new RestartTask(service, 1));
                return unit;
            }
            default: {
                service.sendPendingLocation();
                return unit;
            }
        }
    }
}
