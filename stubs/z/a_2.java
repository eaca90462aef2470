// Stands in for Play services' Tasks.await, as the shrinker renamed it; the real one does the work.
package z;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class a_2 {
   public static Object a(Task task) throws Exception {
      return Tasks.await(task);
   }
}
