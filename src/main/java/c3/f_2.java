package c3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * A coroutine continuation for q_2.b. Its fields keep b's collector, its values and its flag
 * across suspensions. On resume it stores the result and calls b again with itself as the last
 * argument.
 */
public final class f_2 extends ContinuationImpl {
   public e g;
   public b3.s_2 h;
   public b3.b_2 i;
   public boolean j;
   public Object k;
   public int l;

   public f_2(Continuation<Object> completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.k = result;
      // The sign bit marks the call as resumed.
      this.l |= Integer.MIN_VALUE;
      return q_2.b(null, null, false, this);
   }
}
