/*
 * A coroutine continuation for q_2.c. It keeps a U2.p_2 and a K.x_2 local between suspensions, and
 * on resume it stores the result and calls c again.
 */
package c3;

import K.x_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class n_2 extends ContinuationImpl {
   public U2.p_2 g;
   public x_2 h;
   public Object i;
   public int j;

   public n_2(Continuation<Object> completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.i = result;
      // The sign bit marks the call as resumed.
      this.j |= Integer.MIN_VALUE;
      return q_2.c(null, this);
   }
}
