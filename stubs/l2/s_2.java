// Stands in for FlutterActivity's engine-ready callback, as the shrinker renamed it.
package l2;

import io.flutter.embedding.android.FlutterActivity;

public final class s_2 implements Runnable {
   public final FlutterActivity activity;

   public s_2(FlutterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.configureFlutterEngine(activity.flutterEngine);
   }
}
