/*
 * Draws the body of a non-clickable chip for ChipDefaults.ChipContainer, which wraps it with
 * e0.b_2.b under a fixed key. Invoke either takes the skip path, or builds a modifier from the
 * fields, runs a fixed order of composer calls keyed by H0.j_2 members and invokes content inside
 * them.
 */
package widgets

import S6.Alignment
import W.r_2
import i0.p_2
import n5.styled
import p0.L_2
import z.u_2
import kotlin.jvm.internal.Lambda

class ChipContainerContent(
    @JvmField val modifier: p_2,
    @JvmField val interactionSource: K.e_2,
    @JvmField val backgroundColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val elevation: Float,
    @JvmField val alignment: Alignment,
    @JvmField val border: u_2?,
    @JvmField val background: Long,
    content: e0.a_2,
) : Lambda<Unit>(2), Function2<r_2, Int, Unit> {

    @JvmField
    val content: Function2<r_2, Int, Any?> = content

    override fun invoke(composer: r_2, changed: Int) {
        // Only bits 0, 1 and 3 of changed count; the skip path needs them to equal 2 and
        // composer.A() to be true, so changed 2 or 6 may skip while 3 or 10 never does.
        val skipFlags = changed and 0xb
        if (skipFlags == 2 && composer.A()) {
            composer.Q()
        } else {
            val styledModifier = styled(modifier, interactionSource, backgroundColor, contentColor, elevation, alignment, border)
            val rectangle = L_2.a_4
            // The modifier is built inside out: styled from the fields, then foundation a_2.a with
            // background and L_2.a_4, then O0.k.a with defaultSemantics, then B0.G_2.a with a
            // PointerInputBlock.
            val boxModifier = B0.G_2.a(
                O0.k.a(androidx.compose.foundation.a_2.a(styledModifier, background, rectangle), false, SemanticsBlock.defaultSemantics),
                Unit,
                PointerInputBlock(2, null)
            )
            composer.X(733328855)
            val measurePolicy = E.p_2.f(true, composer, 48)
            composer.X(-1323940314)
            val compositeKeyHash = composer.P_3
            val localMap = composer.m()
            val materializedModifier = i0.a_2.d(composer, boxModifier)
            val factory = H0.j_2.b
            composer.X(-692256719)
            // When composer.a is not a W.f_2, the call stops with a NullPointerException after
            // W.e_2.K().
            if (composer.a !is W.f_2) {
                W.e_2.K()
                throw NullPointerException()
            }
            composer.a0()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.j0()
            }
            W.e_2.Z(H0.j_2.g, composer, measurePolicy)
            W.e_2.Z(H0.j_2.f, composer, localMap)
            val setCompositeKeyHash = H0.j_2.i
            if (composer.O || composer.L() != compositeKeyHash) {
                e6.d_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            W.e_2.Z(H0.j_2.d, composer, materializedModifier)
            content.invoke(composer, 0)
            composer.r(true)
            composer.r(false)
            composer.r(false)
            composer.r(false)
        }
    }
}
