// Stands in for Kotlin's compiled suspend-function frame (ContinuationImpl), as the shrinker renamed it.
package O2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl implements M2.d_2 {
   public c_2(M2.d_2 completion) {
      super(completion);
   }

   @Override
   protected final Object invokeSuspend(Object result) {
      return n(result);
   }

   public abstract Object n(Object result);
}
