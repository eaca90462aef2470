// Stands in for the Firebase core plugin's answer builder, as the shrinker renamed it.
package B2;

public final class c_2 implements Runnable {
   public final x1.f_2 app;
   public final w1.j_2 source;

   public c_2(d_2 plugin, x1.f_2 app, w1.j_2 source) {
      this.app = app;
      this.source = source;
   }

   @Override
   public void run() {
      source.b(new g_2(app.b, app.c));
   }
}
