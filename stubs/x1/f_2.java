// Stands in for Firebase's FirebaseApp, as the shrinker renamed it (Firebase's service is not reached here).
package x1;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class f_2 {
   private static final Map<String, f_2> APPS = new HashMap<>();
   public final String b;
   public final h c;

   private f_2(String b, h c) {
      this.b = b;
      this.c = c;
   }

   public static synchronized f_2 i(Context context, String name, h options) {
      if (APPS.containsKey(name)) {
         throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
      }
      f_2 app = new f_2(name, options);
      APPS.put(name, app);
      return app;
   }
}
