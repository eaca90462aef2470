/*
 * Checks three kinds of classes through their behaviour alone. The first is a parcelable result
 * receiver. The second is an exception that names a missing feature. The third is a set of
 * continuation frames that keep their resume value, set or clear an int's sign bit and call back
 * into an owner. The frame test builds one proxy owner for all of them and inspects each frame's
 * fields by reflection.
 */
package c;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundledLibraryTest {
   @Test
   public void resultReceiverReadFromParcelSendsToOriginal() throws Exception {
      List<Object> received = new ArrayList<>();
      d_2 original = new d_2() {
         @Override
         public void a(int code, Bundle bundle) {
            received.add(code);
            received.add(bundle);
         }
      };
      Parcel parcel = Parcel.obtain();
      original.writeToParcel(parcel, 0);
      // Rewinds to the start so createFromParcel reads what writeToParcel just wrote.
      parcel.setDataPosition(0);
      // Sending code 3 and an empty bundle through the rebuilt object must reach the a override
      // above with those same two values.
      d_2.CREATOR.createFromParcel(parcel).d.send(3, Bundle.EMPTY);
      assertEquals(List.of(3, Bundle.EMPTY), received);
   }

   @Test
   public void missingFeatureNamesTheFeature() {
      b1.c_2 feature = new b1.c_2("location_updates", 2);
      // The message is "Missing " followed by the string form of the feature.
      assertEquals("Missing " + feature, new c1.k_2(feature).getMessage());
   }

   @Test
   public void flowFramesStoreResultAndReenterTheirOwner() throws Exception {
      IOException stored = new IOException("closed");
      // Calling c on a frame that holds an IOException rethrows that very instance.
      assertSame(stored, assertThrows(IOException.class, () -> new c3.s_2(stored).c("value", null)));

      List<Object> reentered = new ArrayList<>();
      // One dynamic proxy implements all seven owner interfaces, so a single object can be passed
      // to every frame; each call records its second argument and answers "owner".
      Object owner = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {E2.g_2.class, c3.c_2.class, c3.i_2.class, B.c_2.class, G2.r_2.class, G2.n_2.class, c3.p_2.class},
            (proxy, method, args) -> {
               reentered.add(args[1]);
               return "owner";
            });
      ContinuationImpl[] owned = {new c3.a_2((E2.g_2) owner, null), new c3.b_2((c3.c_2) owner, null), new c3.h((c3.i_2) owner, null),
            new c3.j_2((B.c_2) owner, null), new c3.k_2((G2.r_2) owner, null), new c3.l_2((B.c_2) owner, null),
            new c3.m_2((G2.n_2) owner, null), new c3.o((c3.p_2) owner, null)};
      for (ContinuationImpl frame : owned) {
         Object answer = resume(frame);
         // c3.o's owner never returns, so it reports itself suspended.
         assertEquals(frame instanceof c3.o ? IntrinsicsKt.getCOROUTINE_SUSPENDED() : "owner", answer);
         // The owner's last recorded argument must be the frame itself.
         assertSame(frame, reentered.get(reentered.size() - 1));
         // After resuming, a field holds "result" and every int field is negative.
         assertResumed(frame, true);
      }
      // These re-enter helpers that clear the sign bit and take the stored result back.
      for (ContinuationImpl frame : new ContinuationImpl[] {new c3.f_2(null), new c3.g_2(null), new c3.n_2(null)}) {
         assertEquals("result", resume(frame));
         assertResumed(frame, false);
      }
   }

   // invokeSuspend is protected in ContinuationImpl.
   private static Object resume(ContinuationImpl frame) throws ReflectiveOperationException {
      // getMethod sees only public methods, so each frame class has to declare invokeSuspend
      // publicly; the value passed in is "result".
      return frame.getClass().getMethod("invokeSuspend", Object.class).invoke(frame, "result");
   }

   /**
    * Scans only the frame class's own fields. At least one must equal "result", and each int
    * field's sign must match signBit, with the class name in any failure message. field.get is
    * called without setAccessible, so those fields must be reachable from this class.
    */
   private static void assertResumed(Object frame, boolean signBit) throws IllegalAccessException {
      boolean stored = false;
      for (Field field : frame.getClass().getDeclaredFields()) {
         Object value = field.get(frame);
         stored |= "result".equals(value);
         if (field.getType() == int.class) {
            assertEquals(frame.getClass().getName(), signBit, (int) value < 0);
         }
      }
      assertTrue(frame.getClass().getName(), stored);
   }
}
