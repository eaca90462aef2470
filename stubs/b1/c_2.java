// Stands in for Play services' API Feature, as the shrinker renamed it.
package b1;

public final class c_2 {
   public final String a;
   public final long b;

   public c_2(String name, long version) {
      this.a = name;
      this.b = version;
   }

   @Override
   public String toString() {
      return a + " (version " + b + ")";
   }
}
