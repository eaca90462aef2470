// Stands in for shrinker-renamed kotlinx.coroutines flow helpers: only a resumed frame's re-entry.
package c3;

// Each clears the frame's sign bit and returns the result stored in it.
public final class q_2 {
   public static Object a(Object value, Object other, Throwable cause, M2.d_2 completion) {
      g_2 frame = (g_2) completion;
      frame.i &= Integer.MAX_VALUE;
      return frame.h;
   }

   public static Object b(e collector, b3.s_2 channel, boolean consume, M2.d_2 completion) {
      f_2 frame = (f_2) completion;
      frame.l &= Integer.MAX_VALUE;
      return frame.k;
   }

   public static Object c(Object value, M2.d_2 completion) {
      n_2 frame = (n_2) completion;
      frame.j &= Integer.MAX_VALUE;
      return frame.i;
   }
}
