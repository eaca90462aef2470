/*
 * Runs the app's main flow once and prints what happens instead of asserting. The flow covers the
 * Dart-side start call, the service's handling of two locations and their uploads, a Firebase
 * initialization, a boot restart and a stop. Each step takes the intent the previous one recorded
 * with Robolectric and feeds it to the next.
 */
package com.welrerel.delivery;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.LocationBackend;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

// The start: does the host's part (Dart side, Android system, GPS, backend) and prints what the app does.
@RunWith(RobolectricTestRunner.class)
public class AppRun {
   @Test
   public void run() throws Exception {
      LocationBackend backend = new LocationBackend(0);
      Host.storeDriver(7, true, backend.url());
      Host.grantLocation("android.permission.ACCESS_BACKGROUND_LOCATION");

      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      // The supplier makes the channel call itself, so the call is repeated, with the main looper
      // run in between, until one returns TRUE.
      Host.waitForMain(() -> Boolean.TRUE.equals(Host.callChannel(activity, "startLocation", Map.of("driver_id", 7))));
      Intent start = shadowOf(Host.app()).getNextStartedService();
      System.out.println("Channel startLocation sent: " + start + " driver_id=" + start.getIntExtra("driver_id", 0));

      // The service is built from the very intent the activity started and gets start id 1.
      ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class, start).create().startCommand(0, 1);
      LocationService service = controller.get();
      shadowOf(Looper.getMainLooper()).idle();
      for (double[] fix : new double[][] {{41.0082, 28.9784}, {41.0090, 28.9801}}) {
         Host.simulateFix(fix[0], fix[1], System.currentTimeMillis());
         // Ten simulated seconds run whatever the location posted to the main looper, and drain
         // waits for the worker so each upload ends before the next location arrives.
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
         Host.drain(service);
      }
      for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LocationService")) {
         System.out.println("log: " + item.msg);
      }
      System.out.println("Backend received: " + backend.received);

      B2.g_2 answer = Host.initializeFirebase("delivery", "demo-api-key", "1:100:android:demo").getResult();
      System.out.println("Firebase app initialized: " + answer.a + " (app id " + answer.b.a + ", project " + answer.b.g + ")");

      Host.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
      shadowOf(Looper.getMainLooper()).idle();
      // The start the receiver made for the boot broadcast, taken from the recorded intents.
      Intent restore = shadowOf(Host.app()).getNextStartedService();
      System.out.println("After boot AutoStartReceiver started: " + restore + " driver_id=" + restore.getIntExtra("driver_id", 0));

      Host.callChannel(activity, "stopLocation", null);
      Intent stop = shadowOf(Host.app()).getNextStartedService();
      System.out.println("Channel stopLocation sent: " + stop);
      // The stop intent goes to the same service instance as start id 2.
      controller.withIntent(stop).startCommand(0, 2);
      shadowOf(Looper.getMainLooper()).idle();
      // stopTracking writes "stopped" under this key.
      System.out.println("Stored state: " + service.getPrefs().getString("native_location_state", null));
      backend.stop();
   }
}
