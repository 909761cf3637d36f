/*
 * Draws a painter with a tint that comes from an optional color, in one of four indexed variants.
 * invoke casts its two arguments. If the masked changed flags equal 2 and composer.A() returns
 * true, it only calls composer.Q(). Otherwise it resolves the tint and hands painter, tint and
 * composer to d1_2.a. The color lookup sits inside nested composer.X(...) and composer.r(false)
 * pairs, which must stay balanced. Branch 0 passes "about us" as the second argument to d1_2.a,
 * and every other idx passes null.
 */
package app.chip

import Q.c0_2
import Q.d1_2

/**
 * idx selects the branch in invoke. 0 picks the labelled call, while 1, 2 and any other value,
 * negative included, run the same unlabelled code.
 */
class AboutUsContent(
    @JvmField val color: p0.t_2?,
    @JvmField val painter: u0.b_2,
    @JvmField val idx: Int
) : kotlin.jvm.internal.m_2(2), T7.e_2 {

    /**
     * Both arguments are cast without checks. Anything other than a W.r_2 and a Number throws
     * ClassCastException.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (idx) {
            0 -> {
                val composer = composerArg as W.r_2
                // Worked numbers: changedArg 2 or 6 masks with 0xb to 2, so drawing is skipped
                // whenever composer.A() is also true. 3 masks to 3 and always draws.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    composer.X(1673446440)
                    val color = this.color
                    val resolved: p0.t_2?
                    if (color == null) {
                        resolved = null
                    } else {
                        var value = color.a
                        // A value of 16 falls back to the local content color
                        if (value == 16L) {
                            composer.X(-1508643311)
                            value = (composer.k(c0_2.a) as p0.t_2).a
                            // Closes the inner X(-1508643311) group before the outer X(1673446440)
                            // group is closed after the lookup, so the pairs stay nested. This
                            // pair runs only on the 16 path.
                            composer.r(false)
                        }
                        resolved = p0.t_2(value)
                    }
                    composer.r(false)
                    // Only a null resolved falls back to p0.t_2.h. Any other resolved value is
                    // handed on unchanged.
                    val tint = resolved?.a ?: p0.t_2.h
                    // The trailing 8 and 4 are the same in every branch. Only the second argument
                    // differs between idx 0 and the rest.
                    d1_2.a(painter, "about us", null, tint, composer, 8, 4)
                }
                // Each branch returns the same H7.o_2.a value, whether or not it drew.
                return H7.o_2.a
            }
            1 -> {
                val composer = composerArg as W.r_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    composer.X(1673446440)
                    val color = this.color
                    val resolved: p0.t_2?
                    if (color == null) {
                        resolved = null
                    } else {
                        var value = color.a
                        if (value == 16L) {
                            composer.X(-1508643311)
                            value = (composer.k(c0_2.a) as p0.t_2).a
                            composer.r(false)
                        }
                        resolved = p0.t_2(value)
                    }
                    composer.r(false)
                    val tint = resolved?.a ?: p0.t_2.h
                    d1_2.a(painter, null, null, tint, composer, 8, 4)
                }
                return H7.o_2.a
            }
            2 -> {
                val composer = composerArg as W.r_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    composer.X(1673446440)
                    val color = this.color
                    val resolved: p0.t_2?
                    if (color == null) {
                        resolved = null
                    } else {
                        var value = color.a
                        if (value == 16L) {
                            composer.X(-1508643311)
                            value = (composer.k(c0_2.a) as p0.t_2).a
                            composer.r(false)
                        }
                        resolved = p0.t_2(value)
                    }
                    composer.r(false)
                    val tint = resolved?.a ?: p0.t_2.h
                    d1_2.a(painter, null, null, tint, composer, 8, 4)
                }
                return H7.o_2.a
            }
            else -> {
                val composer = composerArg as W.r_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    composer.X(1673446440)
                    val color = this.color
                    val resolved: p0.t_2?
                    if (color == null) {
                        resolved = null
                    } else {
                        var value = color.a
                        if (value == 16L) {
                            composer.X(-1508643311)
                            value = (composer.k(c0_2.a) as p0.t_2).a
                            composer.r(false)
                        }
                        resolved = p0.t_2(value)
                    }
                    composer.r(false)
                    val tint = resolved?.a ?: p0.t_2.h
                    d1_2.a(painter, null, null, tint, composer, 8, 4)
                }
                return H7.o_2.a
            }
        }
    }
}
