/*
 * An unsupported-operation exception that carries one b1.c_2 value and reports it as missing.
 */
package c1;

public final class k_2 extends UnsupportedOperationException {
   public final b1.c_2 d;

   public k_2(b1.c_2 d) {
      this.d = d;
   }

   @Override
   public final String getMessage() {
      // A null value still gives a message, "Missing null", since StringBuilder appends nulls as
      // that text.
      b1.c_2 value = this.d;
      StringBuilder builder = new StringBuilder();
      builder.append("Missing ");
      builder.append(value);
      return builder.toString();
   }
}
