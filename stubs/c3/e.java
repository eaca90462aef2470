// Stands in for kotlinx.coroutines' FlowCollector, as the shrinker renamed it.
package c3;

import kotlin.coroutines.Continuation;

public interface e {
   Object c(Object value, Continuation<Object> completion);
}
