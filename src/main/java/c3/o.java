package c3;

import Z2.O_2;

public final class o extends O2.c_2 {
   public p_2 g;
   public e h;
   public r_2 i;
   public O_2 j;
   public Object k;
   public Object l;
   public int n;
   public final p_2 m;

   public o(p_2 owner, M2.d_2 completion) {
      super(completion);
      this.m = owner;
   }

   @Override
   public final Object n(Object result) {
      this.l = result;
      // The sign bit marks the call as resumed.
      this.n |= Integer.MIN_VALUE;
      // The value returned by k is dropped, so this frame always reports itself suspended.
      this.m.k(null, this);
      return N2.a_2.COROUTINE_SUSPENDED;
   }
}
