// Stands in for Play services' FusedLocationProviderClient: the work goes to the platform's gps provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Takes a bare interval in milliseconds where Play services takes a LocationRequest.
     */
    public Task<Void> requestLocationUpdates(long intervalMs, LocationCallback callback, Looper looper) {
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(1000));
            }

            @Override
            public void onProviderEnabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(0));
            }
        };
        try {
            checkProvider();
            // Only the platform's gps provider serves updates here; Play services fuses several
            // sources.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalMs, 0f, listener, looper);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    // As on a device, a request to a provider that does not exist fails.
    private void checkProvider() {
        if (!manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            throw new IllegalArgumentException("provider \"gps\" does not exist");
        }
    }

    /**
     * Returns nothing here; Play services returns a Task.
     */
    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            manager.removeUpdates(listener);
        }
    }

    /**
     * Takes no priority or cancellation token, unlike Play services.
     */
    public Task<Location> getCurrentLocation() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        try {
            checkProvider();
            LocationManagerCompat.getCurrentLocation(manager, LocationManager.GPS_PROVIDER, (CancellationSignal) null, Runnable::run,
                    source::setResult);
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
