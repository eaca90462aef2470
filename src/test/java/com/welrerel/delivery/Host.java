/*
 * Test helpers that play the Dart side and the platform. They write the preferences the app reads,
 * grant permissions, feed locations through the shadow location manager, and call the app's method
 * channel and Firebase initialization. The waiting helpers run the main looper so that callbacks
 * already due have run before they return, and drain first waits for the service's worker.
 */
package com.welrerel.delivery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

// The host's part: the Dart side's settings and calls, and waiting for other threads.
public final class Host {
   public static Application app() {
      return RuntimeEnvironment.getApplication();
   }

   // What the Dart side stores before it starts tracking.
   static void storeDriver(int driverId, boolean active, String url) {
      // commit writes before returning, so the service sees the values at once; a null url removes
      // the flutter.location_url key, leaving uploads with no address.
      app().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putInt("flutter.driver_id", driverId).putBoolean("flutter.is_active", active)
            .putString("flutter.location_url", url).commit();
   }

   static void grantLocation(String... extra) {
      shadowOf(app()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
      // Fine and coarse location are always granted; extra adds more, such as background location.
      shadowOf(app()).grantPermissions(extra);
   }

   // Runs the main looper until done holds.
   public static void waitForMain(BooleanSupplier done) throws InterruptedException {
      // At most 500 tries 10 ms apart, about five seconds of sleep, before the test fails; the
      // sleep gives the worker and the backend's threads time to move on.
      for (int i = 0; i < 500; i++) {
         if (done.getAsBoolean()) {
            return;
         }
         shadowOf(Looper.getMainLooper()).idle();
         Thread.sleep(10);
      }
      fail("the main looper never got there");
   }

   // A GPS fix through the platform's location manager.
   static void simulateFix(double lat, double lng, long time) {
      Location location = new Location(LocationManager.GPS_PROVIDER);
      location.setLatitude(lat);
      location.setLongitude(lng);
      location.setTime(time);
      location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
      // Hands the location to every listener registered on the GPS provider, the same listeners
      // LocationServiceTest counts.
      shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(location);
      shadowOf(Looper.getMainLooper()).idle();
   }

   // The Firebase core plugin's initializeApp, as the Dart side calls it.
   public static Task<B2.g_2> initializeFirebase(String name, String apiKey, String appId) throws InterruptedException {
      B2.f_2 options = new B2.f_2();
      options.a = apiKey;
      options.b = appId;
      options.d = "delivery-project";
      TaskCompletionSource<B2.g_2> result = new TaskCompletionSource<>();
      new B2.d_2(app()).initializeApp(name, options, result);
      // Runs the main looper until the task completes, so callers can read getResult or
      // getException right away.
      waitForMain(result.getTask()::isComplete);
      return result.getTask();
   }

   // Waits for the service's background thread, then runs the main looper.
   static void drain(LocationService service) throws InterruptedException {
      CountDownLatch done = new CountDownLatch(1);
      // The worker runs tasks in order, so when this marker runs every task queued before it has
      // finished.
      service.submitTask(() -> {
         done.countDown();
         return null;
      });
      // Fails if the worker doesn't reach the marker within 20 seconds.
      assertTrue(done.await(20, TimeUnit.SECONDS));
      // Runs what those tasks posted to the main looper that is already due.
      shadowOf(Looper.getMainLooper()).idle();
   }

   // The Dart side's call on the location channel.
   static Object callChannel(MainActivity activity, String method, Object arguments) {
      Object[] answer = {null};
      // The answer is kept only if the handler replies during send; a later reply leaves null,
      // which AppRun handles by calling again. An error gives its code, and an unhandled method
      // gives "notImplemented".
      activity.flutterEngine.getDartExecutor().send(activity.channelName, new MethodCall(method, arguments), new MethodChannel.Result() {
         @Override
         public void success(Object result) {
            answer[0] = result;
         }

         @Override
         public void error(String code, String message, Object details) {
            answer[0] = code;
         }

         @Override
         public void notImplemented() {
            answer[0] = "notImplemented";
         }
      });
      return answer[0];
   }
}
