/*
 * A coroutine continuation for c_2's suspending a. It keeps that method's locals in its fields,
 * and on resume it calls a again, passing itself in to carry the saved state.
 */
package c3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class b_2 extends ContinuationImpl {
   public b3.r_2 g;
   public Object h;
   public int j;
   public final c_2 i;

   public b_2(c_2 owner, ContinuationImpl completion) {
      super(completion);
      this.i = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.h = result;
      // The sign bit marks the call as resumed.
      this.j |= Integer.MIN_VALUE;
      return this.i.a(null, this);
   }
}
