/*
 * Checks that a boot broadcast starts LocationService with START_LOCATION and the stored driver id
 * when the driver is active and background location is granted. It also checks that an unrelated
 * action, an inactive driver or a denied background permission starts nothing, and that the last
 * case stores permission_denied.
 */
package com.welrerel.delivery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoStartReceiverTest {
   /**
    * Takes the next recorded start from Robolectric; null means no start since the last one taken.
    */
   private static Intent nextStart() {
      return shadowOf(Host.app()).getNextStartedService();
   }

   @Test
   public void bootRestoresTrackingForActiveDriver() {
      Host.storeDriver(7, true, null);
      Host.grantLocation("android.permission.ACCESS_BACKGROUND_LOCATION");
      Host.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
      // Running the main looper delivers the broadcast to the receiver.
      shadowOf(Looper.getMainLooper()).idle();
      Intent start = nextStart();
      assertEquals("com.welrerel.delivery.START_LOCATION", start.getAction());
      assertEquals(LocationService.class.getName(), start.getComponent().getClassName());
      assertEquals(7, start.getIntExtra("driver_id", 0));
   }

   @Test
   public void otherActionsInactiveDriversAndMissingBackgroundPermissionStartNothing() {
      // Called directly, so each case runs at once without the looper.
      AutoStartReceiver receiver = new AutoStartReceiver();
      Host.storeDriver(7, true, null);
      Host.grantLocation("android.permission.ACCESS_BACKGROUND_LOCATION");
      receiver.onReceive(Host.app(), new Intent(Intent.ACTION_SCREEN_ON));
      assertNull(nextStart());

      Host.storeDriver(7, false, null);
      receiver.onReceive(Host.app(), new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
      assertNull(nextStart());

      Host.storeDriver(7, true, null);
      // Only background location is denied; fine and coarse stay granted from the call above.
      shadowOf(Host.app()).denyPermissions("android.permission.ACCESS_BACKGROUND_LOCATION");
      receiver.onReceive(Host.app(), new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
      assertNull(nextStart());
      assertEquals("permission_denied", Host.app().getSharedPreferences("FlutterSharedPreferences", 0).getString("native_location_state", null));
   }
}
