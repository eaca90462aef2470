package c3;

public final class a_2 extends O2.c_2 {
   public d3.l_2 g;
   public Object h;
   public int j;
   public final E2.g_2 i;

   public a_2(E2.g_2 owner, M2.d_2 completion) {
      super(completion);
      this.i = owner;
   }

   @Override
   public final Object n(Object result) {
      this.h = result;
      // The sign bit marks the call as resumed.
      this.j |= Integer.MIN_VALUE;
      // Passes this object back so the owner resumes with the result stored in h.
      return this.i.k(null, this);
   }
}
