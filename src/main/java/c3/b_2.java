package c3;

public final class b_2 extends O2.c_2 {
   public b3.r_2 g;
   public Object h;
   public int j;
   public final c_2 i;

   public b_2(c_2 owner, O2.c_2 completion) {
      super(completion);
      this.i = owner;
   }

   @Override
   public final Object n(Object result) {
      this.h = result;
      // The sign bit marks the call as resumed.
      this.j |= Integer.MIN_VALUE;
      // Passes this object back so the owner resumes with the result stored in h.
      return this.i.a(null, this);
   }
}
