// Stands in for FlutterActivity's engine-ready callback, as the shrinker renamed it.
package l2;

public final class s_2 implements Runnable {
   public final c_2 activity;

   public s_2(c_2 activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.configureFlutterEngine(activity.flutterEngine);
   }
}
