/*
 * A coroutine continuation for G2.n_2's suspending c. It keeps two locals in its fields between
 * suspensions. On resume it stores the result and calls c again, passing itself as the
 * continuation.
 */
package c3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class m_2 extends ContinuationImpl {
   public G2.n_2 g;
   public Object h;
   public int i;
   public Object k;
   public final G2.n_2 j;

   public m_2(G2.n_2 owner, Continuation<Object> completion) {
      super(completion);
      this.j = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.h = result;
      // The sign bit marks the call as resumed.
      this.i |= Integer.MIN_VALUE;
      return this.j.c(null, this);
   }
}
