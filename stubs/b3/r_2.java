// Stands in for a shrinker-renamed Kotlin type, used only as a field type.
package b3;

public interface r_2 {
}
