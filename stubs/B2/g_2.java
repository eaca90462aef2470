// Stands in for the Firebase core plugin's answer to initializeApp, as the shrinker renamed it.
package B2;

public final class g_2 {
   public final String a;
   public final x1.h b;

   public g_2(String name, x1.h options) {
      this.a = name;
      this.b = options;
   }
}
