/*
 * Runnable that calls requestFreshLocation on the service. Both kind branches make the same call,
 * so kind does not change the behaviour; RefreshQueueTask posts it with kind 1 through the
 * service's main handler.
 */
package app.location;

import com.welrerel.delivery.LocationService;

public final class RestartTask implements Runnable {

    public final int kind;
    public final LocationService service;

    public RestartTask(LocationService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        LocationService service = this.service;
        switch (kind) {
            case 0: {
                service.requestFreshLocation();
                return;
            }
            default: {
                service.requestFreshLocation();
                return;
            }
        }
    }
}
