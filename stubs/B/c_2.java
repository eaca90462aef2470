// Stands in for a kotlinx.coroutines flow operator, as the shrinker renamed it (not rebuilt here).
package B;

public interface c_2 extends c3.d_2 {
}
