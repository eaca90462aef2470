// Stands in for Play services' TaskCompletionSource, as the shrinker renamed it; the real one does the work.
package w1;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class j_2 extends TaskCompletionSource<Object> {
   public final Task<Object> a = getTask();

   public final void a(Exception ex) {
      setException(ex);
   }

   public final void b(Object result) {
      setResult(result);
   }
}
