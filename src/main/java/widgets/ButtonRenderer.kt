/*
 * Stores the arguments of one Button call and, when invoked with a composer, makes that call again
 * with them. The content slot is kept as a plain Function3 and is cast back to e0.a_2 at call
 * time.
 */
package widgets

import E.h0_2
import Q.g0_2
import S6.Alignment
import W.r_2
import i0.p_2
import P3.Button
import z.u_2
import kotlin.jvm.internal.Lambda

class ButtonRenderer(
    @JvmField val onClick: () -> Unit,
    @JvmField val modifier: p_2,
    @JvmField val interactionSource: K.e_2,
    @JvmField val enabled: Boolean,
    @JvmField val shape: D.l_2,
    @JvmField val colors: g0_2,
    @JvmField val border: u_2,
    @JvmField val style: ChipStyle,
    @JvmField val contentColor: h0_2,
    @JvmField val alignment: Alignment,
    content: e0.a_2,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
) : Lambda<Unit>(2), Function2<r_2, Int, Unit> {

    @JvmField
    val content: Function3<*, *, *, *> = content

    override fun invoke(composer: r_2, ignored: Int) {
        // Sets the lowest bit of changed before W.e_2.d0, while changed1 goes through d0 as saved;
        // e.g. changed 0 becomes 1 and 6 becomes 7.
        val updatedChanged = W.e_2.d0(changed or 1)
        val updatedChanged1 = W.e_2.d0(changed1)
        Button(
            onClick,
            modifier,
            interactionSource,
            enabled,
            shape,
            colors,
            border,
            style,
            contentColor,
            alignment,
            content as e0.a_2,
            composer,
            updatedChanged,
            updatedChanged1
        )
    }
}
