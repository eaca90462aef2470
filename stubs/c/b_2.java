// Stands in for AndroidX's IResultReceiver, as the shrinker renamed it; the real one does the work.
package c;

import android.support.v4.os.IResultReceiver;

public interface b_2 extends IResultReceiver {
}
