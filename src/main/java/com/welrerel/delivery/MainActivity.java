/*
 * A Flutter activity that opens a method channel for location control. When Dart calls
 * startLocation, the handler starts LocationService in the foreground with the start action and a
 * driver_id. When it calls stopLocation, the handler sends the stop action. Any other method name
 * is answered as not implemented.
 */
package com.welrerel.delivery;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public final class MainActivity extends FlutterActivity {
   public static final int REQUEST_CODE = 0;
   public final String channelName;

   public MainActivity() {
      this.channelName = "com.welrerel.delivery/location";
   }

   @Override
   public void configureFlutterEngine(FlutterEngine flutterEngine) {
      super.configureFlutterEngine(flutterEngine);
      // The handler runs once per call, and each call builds a fresh intent to LocationService.
      new MethodChannel(flutterEngine.getDartExecutor(), channelName).setMethodCallHandler((call, result) -> {
         Intent intent = new Intent(this, LocationService.class);
         if ("startLocation".equals(call.method)) {
            Integer driverId = call.argument("driver_id");
            intent.setAction("com.welrerel.delivery.START_LOCATION");
            // A missing or null driver_id is sent as 0; for example, a call with no arguments
            // starts the service with driver_id 0.
            intent.putExtra("driver_id", driverId != null ? driverId : 0);
            // ContextCompat uses startService below API 26, so a version check is not needed here.
            ContextCompat.startForegroundService(this, intent);
            result.success(true);
         } else if ("stopLocation".equals(call.method)) {
            intent.setAction("com.welrerel.delivery.STOP_LOCATION");
            // Stopping only delivers the stop action to the running service, so a plain
            // startService is used.
            startService(intent);
            result.success(true);
         } else {
            result.notImplemented();
         }
      });
   }
}
