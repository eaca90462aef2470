// Stands in for kotlinx.coroutines' channel-flow block, as the shrinker renamed it.
package c3;

import kotlin.coroutines.Continuation;

public interface c_2 {
   Object a(b3.r_2 scope, Continuation<Object> completion);
}
