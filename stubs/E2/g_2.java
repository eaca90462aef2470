// Stands in for a kotlinx.coroutines flow operator, as the shrinker renamed it (not rebuilt here).
package E2;

public interface g_2 extends c3.d_2 {
}
