// Stands in for a kotlinx.coroutines flow operator, as the shrinker renamed it (not rebuilt here).
package c3;

public interface i_2 extends d_2 {
}
