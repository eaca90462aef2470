/*
 * An interface with one suspending method, k, that takes an e collector.
 */
package c3;

import kotlin.coroutines.Continuation;

public interface d_2 {
   Object k(e collector, Continuation<Object> completion);
}
