// Stands in for a shrinker-renamed Play services type, used only as a parameter type.
package B1;

public interface h {
}
