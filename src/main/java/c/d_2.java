/*
 * A parcelable callback whose method a does nothing here. When written to a parcel, it sends a
 * binder in its own place; the binder is built once and reused for later writes.
 */
package c;

import H.g_2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

public class d_2 implements Parcelable {
   public static final Parcelable.Creator<d_2> CREATOR = new g_2(17);
   public IResultReceiver d;

   /**
    * Empty in this class; a subclass can override it to receive a result code and a bundle.
    */
   public void a(int code, Bundle bundle) {
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The lock stops two threads that write at once from each building their own binder.
      synchronized (this) {
         // The binder is created lazily and written in place of this object.
         if (this.d == null) {
            this.d = new c_2(this);
         }

         parcel.writeStrongBinder(this.d.asBinder());
      }
   }
}
