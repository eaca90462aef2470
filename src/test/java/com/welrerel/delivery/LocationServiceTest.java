/*
 * Drives LocationService under Robolectric against a local LocationBackend. setUp stores active
 * driver 7 with the backend's URL and grants location. Each test starts the service, feeds
 * locations or network and provider changes, moves the main looper's clock, and checks listeners,
 * stored preferences, log events and what the backend received. Uploads run on the service's
 * worker, so tests drain it or wait on the main looper before checking, and tearDown drains once
 * more before stopping the backend.
 */
package com.welrerel.delivery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import app.location.PendingLocation;
import app.location.SaveQueueTask;

import backend.LocationBackend;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
   /**
    * Its shadow reports the listeners the service has registered on the GPS provider.
    */
   private final LocationManager gps = Host.app().getSystemService(LocationManager.class);
   private LocationBackend backend;
   private ServiceController<LocationService> controller;
   private LocationService service;

   @Before
   public void setUp() throws Exception {
      backend = new LocationBackend(0);
      Host.storeDriver(7, true, backend.url());
      Host.grantLocation();
   }

   @After
   public void tearDown() throws Exception {
      Host.drain(service);
      backend.stop();
   }

   private void start() {
      Intent intent = new Intent(Host.app(), LocationService.class).setAction("com.welrerel.delivery.START_LOCATION").putExtra("driver_id", 7);
      // Start id 1; the looper is then run so the work the start posted is done before the test
      // goes on.
      controller = Robolectric.buildService(LocationService.class, intent).create().startCommand(0, 1);
      service = controller.get();
      shadowOf(Looper.getMainLooper()).idle();
   }

   private static void advance(int seconds) {
      // Moves the main looper's clock forward and runs every delayed task that comes due.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
   }

   private List<LocationListener> listeners() {
      return shadowOf(gps).getLocationUpdateListeners(LocationManager.GPS_PROVIDER);
   }

   private String stored(String key) {
      // String.valueOf turns a missing key into "null" rather than failing.
      return String.valueOf(service.getPrefs().getAll().get(key));
   }

   private static boolean logged(String event) {
      // Matches by prefix, so "GPS_REQUEST_FAILED | Watchdog" checks the event and the start of
      // its detail.
      return ShadowLog.getLogsForTag("LocationService").stream().anyMatch(item -> item.msg.startsWith(event));
   }

   @Test
   public void startGoesForegroundAndSubscribesToGps() throws Exception {
      start();
      assertNotNull(shadowOf(service).getLastForegroundNotification());
      // The subscription and the one-shot fresh fix.
      assertEquals(2, listeners().size());
      assertEquals("gps_active", stored("native_location_state"));
   }

   @Test
   public void fixIsStoredThenUploadedAndCleared() throws Exception {
      start();
      // The location's time, 1_000, becomes captured_at, which is checked below.
      Host.simulateFix(41.5, 29.0, 1_000);
      Host.drain(service);
      assertEquals("location_sent", stored("native_location_state"));
      JSONObject point = backend.received.get(0);
      assertEquals(7, point.getInt("driver_id"));
      assertEquals(41.5, point.getDouble("lat"), 0);
      assertEquals(1_000, point.getLong("captured_at"));
      // The slot still held the sent point, so the upload cleared it.
      assertNull(service.loadPendingPoint());
   }

   @Test
   public void failedUploadKeepsPointAndRetriesAfter30s() throws Exception {
      // With the backend down, the first upload fails.
      backend.stop();
      start();
      Host.simulateFix(41.5, 29.0, 1_000);
      Host.drain(service);
      assertTrue(logged("QUEUE_SEND_FAILED"));
      assertEquals(new PendingLocation(7, 41.5, 29.0, 1_000), service.loadPendingPoint());

      // A new backend may get another address, so the URL is stored again, and the retry reads it
      // afresh.
      backend = new LocationBackend(0);
      Host.storeDriver(7, true, backend.url());
      // Thirty seconds reaches the retry posted after the failed upload; the upload itself runs on
      // the worker, so the test then waits.
      advance(30);
      Host.waitForMain(() -> service.loadPendingPoint() == null);
      assertEquals(41.5, backend.received.get(0).getDouble("lat"), 0);
   }

   @Test
   public void reconnectDropsStoredPointAndSendsAFreshFix() throws Exception {
      start();
      // Lets the start's queue refresh finish before a point is planted.
      Host.drain(service);
      // An older point at latitude 1, waiting in the slot.
      service.getPrefs().edit().putString("native_location_pending_v1", "{\"driver_id\":7,\"lat\":1,\"lng\":2,\"captured_at\":3}").commit();
      Location fresh = new Location(LocationManager.GPS_PROVIDER);
      fresh.setLatitude(42.0);
      fresh.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
      // The newest known location, latitude 42, stamped with the current elapsed time.
      shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, fresh);

      ConnectivityManager connectivity = Host.app().getSystemService(ConnectivityManager.class);
      // Fires the network callback the service registered, as if a network had come up.
      shadowOf(connectivity).getNetworkCallbacks().iterator().next().onAvailable(ShadowNetwork.newInstance(1));
      Host.waitForMain(() -> backend.received.size() == 1);
      assertTrue(logged("QUEUE_REFRESHED"));
      // Only the latitude-42 location reaches the backend, not the planted point.
      assertEquals(42.0, backend.received.get(0).getDouble("lat"), 0);
   }

   @Test
   public void watchdogRestartsGpsOnlyAfter45sWithoutAFix() {
      start();
      // 44 seconds runs the polls at 15 and 30 seconds with no stale report; 16 more bring the
      // clock to 60 seconds, past 45 seconds without a location.
      advance(44);
      assertFalse(logged("LOCATION_STALE"));
      advance(16);
      assertTrue(logged("LOCATION_STALE"));
      assertTrue(logged("GPS_RESTART"));
      // The restart subscribes again, so the state is back to gps_active.
      assertEquals("gps_active", stored("native_location_state"));
   }

   @Test
   public void failedSubscriptionFreshFixAndWatchdogScheduleRetry() throws Exception {
      // With no GPS provider, requests fail with IllegalArgumentException, which is stored by its
      // class name.
      shadowOf(gps).removeProvider(LocationManager.GPS_PROVIDER);
      start();
      assertEquals("gps_retrying", stored("native_location_state"));
      assertEquals("IllegalArgumentException", stored("native_location_last_error"));
      assertTrue(logged("GPS_RETRY_SCHEDULED"));
      assertTrue(logged("FRESH_LOCATION_FAILED"));
      // One failure, one scheduled retry.
      assertEquals(1, service.gpsRetryCount);
      // The watchdog finds no subscription either.
      advance(15);
      // Fifteen seconds reaches the first watchdog poll.
      assertTrue(logged("GPS_REQUEST_FAILED | Watchdog"));
   }

   @Test
   public void unavailableProviderSchedulesRetry() throws Exception {
      start();
      // Turning the provider off reaches the service's listener, and idling runs what that posted.
      shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(logged("GPS_UNAVAILABLE"));
      assertEquals(1, service.gpsRetryCount);
   }

   @Test
   public void stopAndInactiveStartRemoveUpdatesAndPostedWork() throws Exception {
      start();
      Host.simulateFix(41.5, 29.0, 1_000);
      Host.drain(service);
      controller.withIntent(new Intent("com.welrerel.delivery.STOP_LOCATION")).startCommand(0, 2);
      assertTrue(listeners().isEmpty());
      // Zero means nothing is left posted on the main looper, because the stop removed the
      // watchdog and retries.
      assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
      assertEquals("stopped", stored("native_location_state"));
      assertTrue(shadowOf(service).isStoppedBySelf());

      // A start for a driver no longer active stops the same way.
      Host.storeDriver(7, false, backend.url());
      // start() builds a new service instance, which stops at once for the inactive driver.
      start();
      assertTrue(listeners().isEmpty());
      assertTrue(shadowOf(service).isStoppedBySelf());
   }

   @Test
   public void queuedPointOfAnotherDriverIsReplacedAndStalePointsDropped() throws Exception {
      // Uploads fail, so the slot keeps whatever was stored last.
      backend.stop();
      start();
      Host.drain(service);
      // Driver 9's point is already in the slot.
      service.getPrefs().edit().putString("native_location_pending_v1", "{\"driver_id\":9,\"lat\":1,\"lng\":2,\"captured_at\":3}").commit();
      // A point for driver 8, who is not the service's driver, leaves driver 9's point in place.
      new SaveQueueTask(service, new PendingLocation(8, 5, 6, 7)).invoke();
      assertEquals(9, service.loadPendingPoint().driverId);
      // Driver 7's own point replaces it.
      new SaveQueueTask(service, new PendingLocation(7, 5, 6, 7)).invoke();
      assertEquals(new PendingLocation(7, 5, 6, 7), service.loadPendingPoint());
      Host.storeDriver(7, false, backend.url());
      // Once driver 7 is inactive, a new point is not stored.
      new SaveQueueTask(service, new PendingLocation(7, 8, 9, 10)).invoke();
      assertEquals(new PendingLocation(7, 5, 6, 7), service.loadPendingPoint());
   }
}
