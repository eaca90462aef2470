// Stands in for Kotlin's coroutine intrinsics, as the shrinker renamed them.
package N2;

public final class a_2 {
   public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
