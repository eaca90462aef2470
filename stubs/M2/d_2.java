// Stands in for Kotlin's Continuation, as the shrinker renamed it.
package M2;

public interface d_2 extends kotlin.coroutines.Continuation<Object> {
}
