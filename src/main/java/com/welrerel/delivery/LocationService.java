/*
 * Runs as a foreground service that, while the driver is active, subscribes to fused location
 * updates, keeps the latest location as one pending JSON point in the shared preferences the
 * Flutter side also uses, and POSTs that point to a URL read from the same preferences.
 * START_LOCATION and STOP_LOCATION intents drive it. A start goes foreground, registers a network
 * callback once, subscribes, schedules a 15-second watchdog and queues a refresh. A stop clears
 * the driver, the subscription and every posted callback. Location callbacks and timers run on the
 * main looper through mainHandler, storing and uploading run one at a time on a single worker
 * thread through submitTask, and saveState reports progress back in those preferences.
 */
package com.welrerel.delivery;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import app.location.FailureHandler;
import app.location.LocationCallbackImpl;
import app.location.LocationEventTask;
import app.location.NetworkStateCallback;
import app.location.PendingLocation;
import app.location.RefreshQueueTask;
import app.location.RestartTask;
import app.location.SaveQueueTask;
import app.location.WatchdogTask;

import com.google.android.gms.location.FusedLocationProviderClient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

// The foreground service that follows the active driver's location and uploads each fresh fix.
public final class LocationService extends Service {
   /**
    * Flags for the notification's tap intent: immutable, and an existing matching PendingIntent
    * gets its extras replaced rather than a new one being made.
    */
   public static final int defaultFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
   /**
    * Preferences key of the pending point; it is a single string slot, so it holds at most one
    * point as JSON.
    */
   private static final String PENDING_KEY = "native_location_pending_v1";

   /**
    * Comes from the start intent's driver_id extra; 0 means no driver, which makes isDriverActive
    * false.
    */
   public int driverId;
   // A subscription request is in flight.
   public boolean subscriptionActive;
   // The subscription is registered.
   public boolean gpsSubscribed;
   /**
    * Counts scheduled GPS retries and sets the next retry's delay in scheduleGpsRetry.
    */
   public int gpsRetryCount;
   // elapsedRealtime of the last fix.
   public long lastFixTimeMs;
   /**
    * Runs its callbacks on the main thread; stopTracking removes everything posted through it.
    */
   public Handler mainHandler = new Handler(Looper.getMainLooper());

   /**
    * One thread, so submitted tasks run one at a time in submission order and a save can't overlap
    * an upload.
    */
   private final ExecutorService worker = Executors.newSingleThreadExecutor();
   /**
    * Kept as one instance so scheduleGpsPoll can cancel the earlier post before posting again.
    */
   private final WatchdogTask gpsPoll = new WatchdogTask(this, 0);
   /**
    * One instance as well, so scheduleGpsRetry replaces a pending retry rather than stacking them.
    */
   private final Runnable gpsRetry = () -> restartGpsSubscription("retry");
   private FusedLocationProviderClient fusedClient;
   private LocationCallbackImpl locationCallback;
   /**
    * Null until the first start registers it; onDestroy unregisters it and sets it back to null.
    */
   private NetworkStateCallback networkCallback;

   /**
    * Every event goes out under the tag LocationService as "EVENT | detail", which the tests match
    * by prefix.
    */
   public static void log(String event, String detail) {
      Log.i("LocationService", event + " | " + detail);
   }

   // Bits 4, 8 and 16 of defaults leave lastFixAt, lastSentAt and lastError null.
   public static void saveState(LocationService s, String state, boolean gpsSubscribed, Long lastFixAt, Long lastSentAt, String lastError, int defaults) {
      // State and gpsSubscribed are written on every call. The error is removed when bit 16 is set
      // or no error is given. The two timestamps are only ever written, so a masked or null
      // timestamp keeps the value already stored.
      SharedPreferences.Editor editor = s.getPrefs().edit().putString("native_location_state", state).putBoolean("native_location_gps_subscribed", gpsSubscribed);
      if ((defaults & 16) != 0 || lastError == null) {
         editor.remove("native_location_last_error");
      } else {
         editor.putString("native_location_last_error", lastError);
      }
      // Masks used by the callers: 24 (8|16) writes the location time and clears the error; 20
      // (4|16) writes the sent time and clears the error; 12 (4|8) keeps both times and writes an
      // error; 28 keeps both times and clears the error.
      if ((defaults & 4) == 0 && lastFixAt != null) {
         editor.putLong("native_location_last_fix_at", lastFixAt);
      }
      if ((defaults & 8) == 0 && lastSentAt != null) {
         editor.putLong("native_location_last_sent_at", lastSentAt);
      }
      // apply updates the in-memory preferences at once and writes to disk in the background.
      editor.apply();
   }

   @Override
   public void onCreate() {
      super.onCreate();
      fusedClient = new FusedLocationProviderClient(this);
      // The same callback object must later be passed to removeLocationUpdates for the updates to
      // stop.
      locationCallback = new LocationCallbackImpl(this);
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      // A null intent falls through both action checks and ends with START_NOT_STICKY.
      String action = intent != null ? intent.getAction() : null;
      if ("com.welrerel.delivery.START_LOCATION".equals(action)) {
         // A missing extra gives 0, and the check below then stops tracking.
         driverId = intent.getIntExtra("driver_id", 0);
         // The notification is posted before the active check, so even a start that stops at once
         // has gone foreground first.
         startForegroundNotification();
         if (!isDriverActive()) {
            stopTracking("driver not active");
            return START_NOT_STICKY;
         }
         // Prevents a second registration when START_LOCATION arrives again for a running service.
         if (networkCallback == null) {
            networkCallback = new NetworkStateCallback(this);
            getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(networkCallback);
         }
         startGpsSubscription();
         mainHandler.post(new RestartTask(this, 0));
         scheduleGpsPoll();
         submitTask(new RefreshQueueTask(this, 1));
         // If the process is killed, the system restarts the service and delivers this start
         // intent again, so the driver id comes back.
         return START_REDELIVER_INTENT;
      }
      if ("com.welrerel.delivery.STOP_LOCATION".equals(action)) {
         stopTracking("stop requested");
      }
      // A stop or any other action asks the system not to restart the service.
      return START_NOT_STICKY;
   }

   @Override
   public void onDestroy() {
      stopGpsSubscription("service destroyed");
      if (networkCallback != null) {
         getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkCallback);
         networkCallback = null;
      }
      // Tasks already queued still run; a task submitted after this is rejected by the executor.
      worker.shutdown();
      super.onDestroy();
   }

   @Override
   public IBinder onBind(Intent intent) {
      // Returning null means the service can only be started, not bound.
      return null;
   }

   public SharedPreferences getPrefs() {
      // This is the file the Flutter shared_preferences plugin writes, with keys carrying the
      // flutter. prefix; the native_location keys written here sit alongside them.
      return getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE);
   }

   public boolean isDriverActive() {
      // Read fresh on every call, so a change to flutter.is_active takes effect at the next check.
      return driverId > 0 && getPrefs().getBoolean("flutter.is_active", false);
   }

   /**
    * Either fine or coarse permission is enough.
    */
   public boolean hasLocationPermission() {
      return ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
   }

   /**
    * A task that throws is logged as TASK_FAILED and the queue goes on with the next task; any
    * return value is discarded.
    */
   public void submitTask(Function0<?> task) {
      worker.execute(() -> {
         try {
            task.invoke();
         } catch (Throwable thrown) {
            log("TASK_FAILED", thrown.toString());
         }
      });
   }

   public void handleLocation(Location location, long elapsedRealtime) {
      // The time is recorded before the active check, so it moves forward even for an inactive
      // driver; nothing else happens in that case.
      lastFixTimeMs = elapsedRealtime;
      if (!isDriverActive()) {
         return;
      }
      // captured_at is the location's own UTC time from getTime, not the elapsedRealtime argument.
      PendingLocation point = new PendingLocation(driverId, location.getLatitude(), location.getLongitude(), location.getTime());
      saveState(this, "location_received", gpsSubscribed, System.currentTimeMillis(), null, null, 24);
      log("LOCATION_RECEIVED", point.toString());
      // Saving runs on the worker, after any task already queued.
      submitTask(new SaveQueueTask(this, point));
   }

   public PendingLocation loadPendingPoint() {
      return parsePendingPoint(getPrefs().getString(PENDING_KEY, null));
   }

   /**
    * Any missing field or malformed JSON gives null, so an unreadable slot looks the same as an
    * empty one.
    */
   private static PendingLocation parsePendingPoint(String stored) {
      if (stored == null) {
         return null;
      }
      try {
         JSONObject item = new JSONObject(stored);
         return new PendingLocation(item.getInt("driver_id"), item.getDouble("lat"), item.getDouble("lng"), item.getLong("captured_at"));
      } catch (JSONException unreadable) {
         return null;
      }
   }

   public void clearPendingPoint() {
      getPrefs().edit().remove(PENDING_KEY).apply();
   }

   // Runs on the worker thread.
   public void sendPendingLocation() {
      // The stored string is sent exactly as stored; parsing only checks it and gives the point
      // compared after the upload.
      String body = getPrefs().getString(PENDING_KEY, null);
      PendingLocation point = parsePendingPoint(body);
      // Nothing stored, or an unreadable value, ends here with no request and no retry.
      if (point == null) {
         return;
      }
      try {
         // The URL is read on every attempt, so a changed flutter.location_url takes effect at the
         // next retry. A missing URL makes new URL throw, which goes to the catch like a network
         // failure.
         HttpURLConnection connection = (HttpURLConnection) new URL(getPrefs().getString("flutter.location_url", null)).openConnection();
         connection.setConnectTimeout(15_000);
         connection.setReadTimeout(15_000);
         connection.setRequestMethod("POST");
         connection.setRequestProperty("Content-Type", "application/json");
         // Needed for the connection to send a request body.
         connection.setDoOutput(true);
         try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
         }
         // Blocks until the status line arrives or the 15-second read timeout fires.
         int code = connection.getResponseCode();
         connection.disconnect();
         // Any status outside 200 to 299, for example 500, is thrown so it takes the same retry
         // path as a network error and the point stays stored.
         if (code < 200 || code > 299) {
            throw new IOException("HTTP " + code);
         }
         // A newer point stored meanwhile stays for its own upload.
         if (point.equals(loadPendingPoint())) {
            clearPendingPoint();
         }
         // Mask 20 writes the sent time, keeps the stored location time and clears any error.
         saveState(this, "location_sent", gpsSubscribed, null, System.currentTimeMillis(), null, 20);
         log("QUEUE_SENT", point.toString());
      } catch (Exception e) {
         log("QUEUE_SEND_FAILED", e.toString());
         // The point stays in the slot, and each failure posts one more retry 30 seconds later on
         // the main thread.
         mainHandler.postDelayed(new WatchdogTask(this, 1), 30_000);
      }
   }

   public void requestFreshLocation() {
      // Without an active driver or a location permission it returns silently.
      if (!isDriverActive() || !hasLocationPermission()) {
         return;
      }
      LocationEventTask task = new LocationEventTask(this, 0);
      // Asks once for a current location; success goes to LocationEventTask built with 0 and
      // failure to FailureHandler built with 0.
      fusedClient.getCurrentLocation().addOnSuccessListener(task::invoke).addOnFailureListener(new FailureHandler(this, 0));
   }

   public void scheduleGpsPoll() {
      // Removing first keeps a single watchdog pending, and each call pushes it 15 seconds out
      // from now.
      mainHandler.removeCallbacks(gpsPoll);
      mainHandler.postDelayed(gpsPoll, 15_000);
   }

   public void scheduleGpsRetry(String reason) {
      gpsRetryCount++;
      // Linear backoff capped at a minute: attempt 1 waits 5000 ms, attempt 3 waits 15000 ms, and
      // attempt 12 and later wait 60000 ms.
      long delay = Math.min(60_000L, 5_000L * gpsRetryCount);
      log("GPS_RETRY_SCHEDULED", reason + "; attempt " + gpsRetryCount + " in " + delay + "ms");
      // A new retry replaces a pending one, so only the latest reason's retry runs.
      mainHandler.removeCallbacks(gpsRetry);
      mainHandler.postDelayed(gpsRetry, delay);
   }

   public void stopGpsSubscription(String reason) {
      // Both flags are cleared so the next startGpsSubscription call is not stopped by its guard.
      fusedClient.removeLocationUpdates(locationCallback);
      subscriptionActive = false;
      gpsSubscribed = false;
      log("GPS_STOPPED", reason);
   }

   public void restartGpsSubscription(String reason) {
      log("GPS_RESTART", reason);
      // Stop comes first, because while either flag is set startGpsSubscription returns without
      // subscribing.
      stopGpsSubscription(reason);
      startGpsSubscription();
   }

   private void startGpsSubscription() {
      // For an inactive driver it returns without touching the stored state.
      if (!isDriverActive()) {
         return;
      }
      if (!hasLocationPermission()) {
         // Mask 12 keeps both stored timestamps and records the error text.
         saveState(this, "permission_denied", false, null, null, "Location permission missing", 12);
         log("PERMISSION_DENIED", "fine or coarse location is required");
         return;
      }
      // A registered subscription, or one still being requested, blocks a duplicate request.
      if (gpsSubscribed || subscriptionActive) {
         return;
      }
      // Set before the asynchronous request, so a call made before it answers returns at the guard
      // above.
      subscriptionActive = true;
      LocationEventTask task = new LocationEventTask(this, 1);
      // Updates arrive on the main looper; the request's success goes to LocationEventTask built
      // with 1 and its failure to FailureHandler built with 1.
      fusedClient.requestLocationUpdates(10_000, locationCallback, Looper.getMainLooper())
            .addOnSuccessListener(task::invoke).addOnFailureListener(new FailureHandler(this, 1));
   }

   private void startForegroundNotification() {
      // Channels exist only from Android 8.0, and creating one that already exists changes
      // nothing, so every start can call this. IMPORTANCE_LOW shows the notification without
      // sound.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("location_tracking", "Location tracking", NotificationManager.IMPORTANCE_LOW));
      }
      Intent open = new Intent(this, MainActivity.class);
      Notification notification = new NotificationCompat.Builder(this, "location_tracking")
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setContentTitle("Delivery tracking")
            .setContentText("Sharing your location while you are on duty")
            .setContentIntent(PendingIntent.getActivity(this, MainActivity.REQUEST_CODE, open, defaultFlags))
            .setOngoing(true)
            .build();
      // Notification id 1, declared with the location foreground service type.
      ServiceCompat.startForeground(this, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
   }

   private void stopTracking(String reason) {
      // Late results of requests already made find no active driver.
      driverId = 0;
      stopGpsSubscription(reason);
      // Drops every pending watchdog, GPS retry, upload retry and other runnable posted on
      // mainHandler; the null token matches all of them.
      mainHandler.removeCallbacksAndMessages(null);
      // Mask 28 keeps both timestamps and clears the error.
      saveState(this, "stopped", false, null, null, null, 28);
      log("TRACKING_STOPPED", reason);
      ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
      // Ends the service, which leads to onDestroy unregistering the network callback and shutting
      // the worker down.
      stopSelf();
   }
}
