/*
 * An interface of thirteen methods with short letter names; it holds no state or code of its own.
 */
package c1;

import java.util.Set;

public interface c_2 {
   boolean a();

   Set b();

   void c(String value);

   void d(e1.f_2 target, Set items);

   void e(e1.b_2 callback);

   void f(B1.h handler);

   int g();

   boolean h();

   b1.c_2[] i();

   void j();

   String k();

   void l();

   boolean m();
}
