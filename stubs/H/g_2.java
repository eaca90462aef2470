// Stands in for AndroidX's shared Parcelable.Creator, as the shrinker renamed it: kind 17 reads c.d_2 back.
package H;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

import c.d_2;

public final class g_2 implements Parcelable.Creator<d_2> {
   // Only kind 17, c.d_2, is served here.
   public g_2(int kind) {
   }

   @Override
   public d_2 createFromParcel(Parcel parcel) {
      d_2 receiver = new d_2();
      receiver.d = IResultReceiver.Stub.asInterface(parcel.readStrongBinder());
      return receiver;
   }

   @Override
   public d_2[] newArray(int size) {
      return new d_2[size];
   }
}
