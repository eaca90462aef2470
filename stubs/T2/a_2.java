// Stands in for Kotlin's Function0 (a call with no argument), as the shrinker renamed it.
package T2;

public interface a_2 {
   Object a();
}
