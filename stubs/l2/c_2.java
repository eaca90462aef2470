// Stands in for Flutter's FlutterActivity, as the shrinker renamed it (the engine is not run here).
package l2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.firebase.e;

import io.flutter.embedding.engine.FlutterEngine;

public class c_2 extends Activity {
   public final FlutterEngine flutterEngine = new FlutterEngine();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      e loader = new e();
      loader.startInitialization(this);
      loader.ensureInitializationCompleteAsync(this, null, new Handler(Looper.getMainLooper()), new s_2(this));
   }

   public void configureFlutterEngine(FlutterEngine flutterEngine) {
   }
}
