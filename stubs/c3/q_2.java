// Stands in for shrinker-renamed kotlinx.coroutines flow helpers: only a resumed frame's re-entry.
package c3;

import kotlin.coroutines.Continuation;

// Each clears the frame's sign bit and returns the result stored in it.
public final class q_2 {
   public static Object a(Object value, Object other, Throwable cause, Continuation<Object> completion) {
      g_2 frame = (g_2) completion;
      frame.i &= Integer.MAX_VALUE;
      return frame.h;
   }

   public static Object b(e collector, b3.s_2 channel, boolean consume, Continuation<Object> completion) {
      f_2 frame = (f_2) completion;
      frame.l &= Integer.MAX_VALUE;
      return frame.k;
   }

   public static Object c(Object value, Continuation<Object> completion) {
      n_2 frame = (n_2) completion;
      frame.j &= Integer.MAX_VALUE;
      return frame.i;
   }
}
