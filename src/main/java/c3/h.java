/*
 * A coroutine continuation for i_2's suspending k. It keeps an e collector and a value in its
 * fields. On resume it stores the result and calls k again, passing itself so k can continue.
 */
package c3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class h extends ContinuationImpl {
   public Object g;
   public int h;
   public Object j;
   public e k;
   public final i_2 i;

   public h(i_2 owner, Continuation<Object> completion) {
      super(completion);
      this.i = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.g = result;
      // The sign bit marks the call as resumed.
      this.h |= Integer.MIN_VALUE;
      return this.i.k(null, this);
   }
}
