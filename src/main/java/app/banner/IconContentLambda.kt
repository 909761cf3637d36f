package app.banner

import H7.o_2
import Q.c0_2
import Q.d1_2
import W.r_2
import kotlin.jvm.internal.Lambda
import p0.t_2
import v0.e_2

/**
 * variant is stored but never read.
 */
class IconContentLambda(
    @JvmField val tint: t_2?,
    @JvmField val icon: e_2,
    @JvmField val variant: Int
) : Lambda<Any?>(2), T7.e_2 {

    // Every variant draws the icon the same way.
    private fun drawIcon(composer: r_2, changed: Any?): Any? {
        // Bit 2 of the changed mask set with bit 1 clear means no argument changed; if the
        // composer also allows skipping, the draw is skipped.
        if (((changed as Number).toInt() and 0xb) == 2 && composer.A()) {
            composer.Q()
        } else {
            composer.X(1673444897)
            val resolved: t_2?
            if (tint == null) {
                resolved = null
            } else {
                var value = tint.a
                // A value of 16 is replaced by the colour provided through the composition local.
                if (value == 16L) {
                    // The colour lookup sits in its own group, which is closed with false before
                    // the outer group.
                    composer.X(-1508644854)
                    value = (composer.k(c0_2.a) as t_2).a
                    composer.r(false)
                }
                resolved = t_2(value)
            }
            composer.r(false)
            // A null tint falls back to t_2.h.
            val color = if (resolved != null) resolved.a else t_2.h
            d1_2.b(icon, null, null, color, composer, 0, 4)
        }
        return o_2.a
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return drawIcon(p1 as r_2, p2)
    }
}
