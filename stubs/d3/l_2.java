// Stands in for a shrinker-renamed Kotlin type, used only as a field type.
package d3;

public interface l_2 {
}
