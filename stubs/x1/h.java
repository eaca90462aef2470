// Stands in for Firebase's FirebaseOptions, as the shrinker renamed them.
package x1;

public final class h {
   public final String a;
   public final String b;
   public final String c;
   public final String d;
   public final String e;
   public final String f;
   public final String g;

   // App id, api key, database url, tracking id, sender id, storage bucket, project id.
   public h(String a, String b, String c, String d, String e, String f, String g) {
      this.a = a;
      this.b = b;
      this.c = c;
      this.d = d;
      this.e = e;
      this.f = f;
      this.g = g;
   }
}
