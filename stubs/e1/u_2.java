// Stands in for Play services' Preconditions, as the shrinker renamed them; the real one does the work.
package e1;

import com.google.android.gms.common.internal.Preconditions;

public final class u_2 {
   public static String d(String value, Object message) {
      return Preconditions.checkNotEmpty(value, message);
   }
}
