// Stands in for a shrinker-renamed Kotlin type, used only as a field type.
package K;

public interface x_2 {
}
