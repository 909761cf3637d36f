/*
 * Draws the body of a clickable chip for ChipDefaults.ClickableChip. Invoke either takes the skip
 * path, or builds a modifier from the fields and makes it clickable with shape, enabled, a role
 * and onClick. It then runs the same composer call order as ChipContainerContent, with content
 * invoked inside.
 */
package widgets

import S6.Alignment
import W.r_2
import i0.p_2
import n5.styled
import p0.L_2
import z.u_2
import kotlin.jvm.internal.Lambda

class ClickableChipContent(
    @JvmField val modifier: p_2,
    @JvmField val interactionSource: K.e_2,
    @JvmField val backgroundColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val elevation: Float,
    @JvmField val alignment: Alignment,
    @JvmField val border: u_2?,
    @JvmField val background: Long,
    @JvmField val shape: D.l_2,
    @JvmField val enabled: Boolean,
    @JvmField val onClick: () -> Unit,
    content: e0.a_2,
) : Lambda<Unit>(2), Function2<r_2, Int, Unit> {

    @JvmField
    val content: Function2<r_2, Int, Any?> = content

    override fun invoke(composer: r_2, changed: Int) {
        // The skip path needs bits 0, 1 and 3 of changed to equal 2 and composer.A() to be true;
        // e.g. changed 2 may skip, while changed 3 never does.
        if ((changed and 0xb) == 2 && composer.A()) {
            composer.Q()
        } else {
            val styledModifier = styled(modifier, interactionSource, backgroundColor, contentColor, elevation, alignment, border)
            val rectangle = L_2.a_4
            // Unlike ChipContainerContent, this adds no O0.k.a or B0.G_2.a wrap; the click
            // modifier goes directly on top of the background over L_2.a_4.
            val backgroundModifier = androidx.compose.foundation.a_2.a(styledModifier, background, rectangle)
            val role = O0.g_2(0)
            val clickableModifier = androidx.compose.foundation.a_2.c(backgroundModifier, shape, null, enabled, role, onClick, 8)
            composer.X(733328855)
            val measurePolicy = E.p_2.f(true, composer, 48)
            composer.X(-1323940314)
            val compositeKeyHash = composer.P_3
            val localMap = composer.m()
            val materializedModifier = i0.a_2.d(composer, clickableModifier)
            val factory = H0.j_2.b
            composer.X(-692256719)
            // Stops with a NullPointerException after W.e_2.K() when composer.a is not a W.f_2.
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
            // e6.d_2.s runs when composer.O is true or when composer.L() differs from the
            // compositeKeyHash read above.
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
