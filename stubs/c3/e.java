// Stands in for kotlinx.coroutines' FlowCollector, as the shrinker renamed it.
package c3;

public interface e {
   Object c(Object value, M2.d_2 completion);
}
