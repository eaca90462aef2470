package com.welrerel.delivery;

import l2.c_2;

public final class MainActivity extends c_2 {
   public static final int REQUEST_CODE = 0;
   public final String channelName;

   public MainActivity() {
      // Other code reaching this channel must use exactly this string.
      this.channelName = "com.welrerel.delivery/location";
   }
}
