/*
 * Saves one fresh location point as the single pending point for retry, then tries to send it. The
 * point is written as JSON under native_location_pending_v1 and replaces whatever was there. It is
 * skipped entirely when the driver is inactive or the point belongs to a driver other than
 * service.driverId.
 */
package app.location;

import com.welrerel.delivery.LocationService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class SaveQueueTask implements Function0<Object> {

    public final LocationService service;
    public final PendingLocation pending;

    public SaveQueueTask(LocationService service, PendingLocation pending) {
        this.service = service;
        this.pending = pending;
    }

    @Override
    public final Object invoke() {
        try {
            LocationService service = this.service;
            if (!service.isDriverActive()) return Unit.INSTANCE;
            int driverId = pending.driverId;
            // A point for another driver, for example pending.driverId 7 while service.driverId is
            // 9, is dropped without being saved or sent.
            if (driverId != service.driverId) return Unit.INSTANCE;
            PendingLocation pending2 = service.loadPendingPoint();
            if (pending2 != null) {
                int driverId2 = pending2.driverId;
                // A stored point from another driver is cleared first; the put below writes the
                // same key anyway, so a stored point from the same driver is simply replaced.
                if (driverId2 != driverId) service.clearPendingPoint();
            }
            JSONObject item = new JSONObject()
                    .put("driver_id", driverId)
                    .put("lat", pending.lat)
                    .put("lng", pending.lng)
                    .put("captured_at", pending.capturedAtEpochMs);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            service.getPrefs().edit().putString("native_location_pending_v1", item.toString()).apply();
            LocationService.log("QUEUE_SAVED", "Latest fresh point saved for retry");
            service.sendPendingLocation();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
