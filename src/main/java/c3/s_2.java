/*
 * An e whose c never returns. Each call throws the stored throwable, checked or not, when a value
 * arrives.
 */
package c3;

import kotlin.coroutines.Continuation;

public final class s_2 implements e {
   public final Throwable d;

   public s_2(Throwable d) {
      this.d = d;
   }

   @Override
   public final Object c(Object value, Continuation<Object> completion) {
      // The throw keyword only satisfies the compiler; sneakyThrow throws first.
      throw sneakyThrow(this.d);
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
