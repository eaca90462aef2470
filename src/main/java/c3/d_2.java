package c3;

public interface d_2 {
   /**
    * Implementations take the collector plus the frame passed as completion.
    */
   Object k(e collector, M2.d_2 completion);
}
