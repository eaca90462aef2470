/*
 * Reacts to boot-completed and package-replaced broadcasts. It reads the saved driver id and
 * active flag from the shared-preferences store. When there is an active driver with a positive id
 * and, on API 29 and later, background location permission, it starts LocationService with the
 * start action and that id. When the permission is missing or the start throws, it writes a state,
 * a false GPS flag and an error text into the same store, so the reason tracking stopped can be
 * read later.
 */
package com.welrerel.delivery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

// Restores location tracking after a reboot or an app update when a driver was active.
public final class AutoStartReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      String action;
      // A null intent gives a null action, which matches neither broadcast, so the receiver then
      // does nothing.
      if (intent != null) {
         action = intent.getAction();
      } else {
         action = null;
      }

      // Any other action is ignored without logging.
      if (Intrinsics.areEqual(action, "android.intent.action.BOOT_COMPLETED") || Intrinsics.areEqual(action, "android.intent.action.MY_PACKAGE_REPLACED")) {
         // This is the store written by Flutter's shared_preferences plugin, whose keys carry the
         // "flutter." prefix.
         SharedPreferences preferences = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
         // Missing keys read as 0 and false, so an empty store counts as having no active driver.
         int driverId = preferences.getInt("flutter.driver_id", 0);
         boolean active = preferences.getBoolean("flutter.is_active", false);
         Log.i("AutoStartReceiver", "RESTORE_TRIGGERED | action=" + action + "; driverId=" + driverId + " active=" + active);
         // For example, driverId 42 with active false is not restored, and driverId 0 with active
         // true is not restored either.
         if (driverId <= 0 || !active) {
            Log.i("AutoStartReceiver", "SERVICE_NOT_RESTORED | no active driver");
            return;
         }

         // From API 29, tracking in the background needs this separate permission, and it must be
         // granted. When it is missing, the state is saved and the service is not started.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            // apply writes in the background, so the receiver returns without waiting for the
            // disk.
            preferences.edit().putString("native_location_state", "permission_denied").putBoolean("native_location_gps_subscribed", false).putString("native_location_last_error", "Background location permission missing after reboot").apply();
            Log.w("AutoStartReceiver", "PERMISSION_DENIED | background location is required to restore tracking after reboot");
            return;
         }

         // The action and driver_id extra match the intent built when tracking is started from
         // Flutter.
         Intent serviceIntent = new Intent(context, LocationService.class);
         serviceIntent.setAction("com.welrerel.delivery.START_LOCATION");
         serviceIntent.putExtra("driver_id", driverId);

         try {
            // From API 26, a service started from the background must go through
            // startForegroundService and then call startForeground soon after, or the system stops
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               ContextCompat.startForegroundService(context, serviceIntent);
            } else {
               context.startService(serviceIntent);
            }

            Log.i("AutoStartReceiver", "SERVICE_RESTARTED | driverId=" + driverId);
         } catch (Exception e) {
            // Only the exception's class name is saved to the store; the log line also keeps its
            // message and stack trace.
            preferences.edit().putString("native_location_state", "foreground_start_failed").putBoolean("native_location_gps_subscribed", false).putString("native_location_last_error", e.getClass().getSimpleName()).apply();
            Log.e("AutoStartReceiver", "SERVICE_RESTART_FAILED | " + e.getClass().getSimpleName() + ": " + e.getMessage(), e);
         }

      }
   }
}
