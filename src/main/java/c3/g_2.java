package c3;

public final class g_2 extends O2.c_2 {
   public Throwable g;
   public Object h;
   public int i;

   public g_2(M2.d_2 completion) {
      super(completion);
   }

   @Override
   public final Object n(Object result) {
      this.h = result;
      // The sign bit marks the call as resumed.
      this.i |= Integer.MIN_VALUE;
      // Re-enters q_2.a with only this object, whose fields hold the saved state.
      return q_2.a(null, null, null, this);
   }
}
