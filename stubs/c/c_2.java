// Stands in for AndroidX ResultReceiver's binder, as the shrinker renamed it.
package c;

import android.os.Bundle;
import android.support.v4.os.IResultReceiver;

public final class c_2 extends IResultReceiver.Stub {
   public final d_2 owner;

   public c_2(d_2 owner) {
      this.owner = owner;
   }

   @Override
   public void send(int resultCode, Bundle resultData) {
      owner.a(resultCode, resultData);
   }
}
