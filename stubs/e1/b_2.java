// Stands in for a shrinker-renamed Play services type, used only as a parameter type.
package e1;

public interface b_2 {
}
