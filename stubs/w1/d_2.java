// Stands in for Play services' OnFailureListener, as the shrinker renamed it.
package w1;

public interface d_2 {
   void f(Exception ex);
}
