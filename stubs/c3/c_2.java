// Stands in for kotlinx.coroutines' channel-flow block, as the shrinker renamed it.
package c3;

public interface c_2 {
   Object a(b3.r_2 scope, M2.d_2 completion);
}
