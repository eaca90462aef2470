// Stands in for Kotlin's Unit, as the shrinker renamed it.
package K2;

public final class h {
   public static final h a = new h();
}
