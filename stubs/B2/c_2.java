// Stands in for the Firebase core plugin's answer builder, as the shrinker renamed it.
package B2;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class c_2 implements Runnable {
   public final x1.f_2 app;
   public final TaskCompletionSource<g_2> source;

   public c_2(d_2 plugin, x1.f_2 app, TaskCompletionSource<g_2> source) {
      this.app = app;
      this.source = source;
   }

   @Override
   public void run() {
      source.setResult(new g_2(app.b, app.c));
   }
}
