package c3;

public final class f_2 extends O2.c_2 {
   public e g;
   public b3.s_2 h;
   public b3.b_2 i;
   public boolean j;
   public Object k;
   public int l;

   public f_2(M2.d_2 completion) {
      super(completion);
   }

   @Override
   public final Object n(Object result) {
      this.k = result;
      // The sign bit marks the call as resumed.
      this.l |= Integer.MIN_VALUE;
      // Re-enters q_2.b with only this object, whose fields hold the saved state.
      return q_2.b(null, null, false, this);
   }
}
