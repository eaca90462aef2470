// Stands in for a shrinker-renamed Kotlin type, used only as a field type.
package U2;

public final class p_2 {
}
