// Stands in for Play services' LocationCallback, as the shrinker renamed it.
package s1;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class c_2 {
   public void a(LocationAvailability availability) {
   }

   public void b(LocationResult result) {
   }
}
