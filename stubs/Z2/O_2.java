// Stands in for a shrinker-renamed Kotlin type, used only as a field type.
package Z2;

public interface O_2 {
}
