/*
 * Passes the stored thickness to J1_2.b together with a modifier chained from layout helpers given
 * 3, then 0.0F, 11 and 1, then 1.0F. When the changed flags masked with 0xB equal 2 and
 * $composer.A() is true, it calls Q() and returns without drawing.
 */
package app.layout.constraints;

import Q.J1_2;

public final class DividerContent implements T7.e_2 {
    public final float thickness;

    public DividerContent(float thickness) {
        this.thickness = thickness;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        W.r_2 $composer = (W.r_2) first;
        if ((((Number) second).intValue() & 0xB) == 2) {
            if ($composer.A()) {
                $composer.Q();
                return H7.o_2.a;
            }
        }
        final i0.p_2 modifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.h(
                androidx.compose.foundation.layout.c_2.c(i0.m_2.a, 3), 0.0F, 11, 1), 1.0F);
        final long l = 0L;
        J1_2.b(thickness, modifier, l, l, 0, $composer, 48);
        return H7.o_2.a;
    }
}
