// Stands in for the Firebase core plugin's options message, as the shrinker renamed it.
package B2;

public final class f_2 {
   // a api key, b app id, c sender id, d project id, e auth domain, f database url,
   // g storage bucket, i tracking id.
   public String a;
   public String b;
   public String c;
   public String d;
   public String e;
   public String f;
   public String g;
   public String i;
}
