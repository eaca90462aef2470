/*
 * A coroutine continuation for q_2.a. It keeps a saved throwable across a suspension, and on
 * resume it stores the result and calls a again, passing itself so a can resume.
 */
package c3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class g_2 extends ContinuationImpl {
   public Throwable g;
   public Object h;
   public int i;

   public g_2(Continuation<Object> completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.h = result;
      // The sign bit marks the call as resumed.
      this.i |= Integer.MIN_VALUE;
      return q_2.a(null, null, null, this);
   }
}
