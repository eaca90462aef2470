/*
 * A coroutine continuation for p_2's suspending k. It keeps a collector and several other locals
 * across suspensions. On resume it calls k again, passing itself in.
 */
package c3;

import Z2.O_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class o extends ContinuationImpl {
   public p_2 g;
   public e h;
   public r_2 i;
   public O_2 j;
   public Object k;
   public Object l;
   public int n;
   public final p_2 m;

   public o(p_2 owner, Continuation<Object> completion) {
      super(completion);
      this.m = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.l = result;
      // The sign bit marks the call as resumed.
      this.n |= Integer.MIN_VALUE;
      this.m.k(null, this);
      // k's return value is dropped, and the caller is always told the coroutine is suspended.
      return IntrinsicsKt.getCOROUTINE_SUSPENDED();
   }
}
