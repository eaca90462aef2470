/*
 * A coroutine continuation for E2.g_2's suspending k. Its fields keep k's locals across a
 * suspension. On resume it stores the result and calls k again, passing itself so k can pick up
 * its saved state.
 */
package c3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class a_2 extends ContinuationImpl {
   public d3.l_2 g;
   public Object h;
   public int j;
   public final E2.g_2 i;

   public a_2(E2.g_2 owner, Continuation<Object> completion) {
      super(completion);
      this.i = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.h = result;
      // The sign bit marks the call as resumed.
      this.j |= Integer.MIN_VALUE;
      return this.i.k(null, this);
   }
}
