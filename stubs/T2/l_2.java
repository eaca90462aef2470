// Stands in for Kotlin's Function1 (a call with one argument), as the shrinker renamed it.
package T2;

public interface l_2 {
   Object h(Object value);
}
