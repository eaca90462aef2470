package c3;

public final class m_2 extends O2.c_2 {
   public G2.n_2 g;
   public Object h;
   public int i;
   public Object k;
   public final G2.n_2 j;

   public m_2(G2.n_2 owner, M2.d_2 completion) {
      super(completion);
      this.j = owner;
   }

   @Override
   public final Object n(Object result) {
      this.h = result;
      // The sign bit marks the call as resumed.
      this.i |= Integer.MIN_VALUE;
      // Passes this object back so the owner resumes with the result stored in h.
      return this.j.c(null, this);
   }
}
