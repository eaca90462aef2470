// Stands in for the Firebase core Flutter plugin, as the shrinker renamed it (Firebase's service is not reached here).
package B2;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.firebase.FirebaseInitTask;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.util.HashMap;

public final class d_2 implements FlutterFirebasePlugin {
   // Auth domains by app name.
   public static final HashMap f = new HashMap();
   public final Context d;

   public d_2(Context d) {
      this.d = d;
   }

   public void initializeApp(String appName, f_2 options, TaskCompletionSource<g_2> result) {
      cachedThreadPool.execute(new FirebaseInitTask(this, options, appName, result, 2));
   }
}
