/*
 * Connectivity callback that logs when the network is gained or lost. onAvailable submits a kind 0
 * RefreshQueueTask, which discards any queued point and requests a fresh fix. onLost only logs and
 * changes no state.
 */
package app.location;

import android.net.ConnectivityManager;
import android.net.Network;

import com.welrerel.delivery.LocationService;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final LocationService service;

    public NetworkStateCallback(LocationService service) {
        this.service = service;
    }

    @Override
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        LocationService.log("NETWORK_AVAILABLE", "Connectivity restored");
        LocationService service = this.service;
        RefreshQueueTask task = new RefreshQueueTask(service, 0);
        service.submitTask(task);
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        LocationService.log("NETWORK_UNAVAILABLE", "Active network lost");
    }
}
