/*
 * A coroutine continuation for G2.r_2's suspending c. It keeps locals from c in its fields between
 * suspensions. On resume it stores the result and calls c again, passing itself as the
 * continuation.
 */
package c3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class k_2 extends ContinuationImpl {
   public G2.r_2 g;
   public Object h;
   public Object i;
   public int k;
   public final G2.r_2 j;

   public k_2(G2.r_2 owner, Continuation<Object> completion) {
      super(completion);
      this.j = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.i = result;
      // The sign bit marks the call as resumed.
      this.k |= Integer.MIN_VALUE;
      return this.j.c(null, this);
   }
}
