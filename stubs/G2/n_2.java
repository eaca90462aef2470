// Stands in for a kotlinx.coroutines flow operator, as the shrinker renamed it (not rebuilt here).
package G2;

public interface n_2 extends c3.e {
}
