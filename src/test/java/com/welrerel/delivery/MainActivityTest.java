/*
 * Starts MainActivity under Robolectric, waits until its method channel answers, then calls
 * startLocation, stopLocation and an unknown method through Host and checks the service intents
 * and replies.
 */
package com.welrerel.delivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
   @Test
   public void startUpRegistersChannelThatStartsAndStopsTracking() throws Exception {
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      // The channel answers once the loader has finished and the engine was handed to the activity.
      Host.waitForMain(() -> Boolean.TRUE.equals(Host.callChannel(activity, "startLocation", Map.of("driver_id", 7))));
      // getNextStartedService takes each intent off Robolectric's queue, so the checks below
      // follow call order.
      Intent start = shadowOf(Host.app()).getNextStartedService();
      assertEquals("com.welrerel.delivery.START_LOCATION", start.getAction());
      assertEquals(7, start.getIntExtra("driver_id", -1));

      assertEquals(true, Host.callChannel(activity, "stopLocation", null));
      assertEquals("com.welrerel.delivery.STOP_LOCATION", shadowOf(Host.app()).getNextStartedService().getAction());

      // An unknown method is expected to reply notImplemented.
      assertEquals("notImplemented", Host.callChannel(activity, "pauseLocation", null));
      // Without a driver_id the start intent still goes out and carries 0, not the -1 fallback.
      assertEquals(true, Host.callChannel(activity, "startLocation", Map.of()));
      assertEquals(0, shadowOf(Host.app()).getNextStartedService().getIntExtra("driver_id", -1));
   }
}
