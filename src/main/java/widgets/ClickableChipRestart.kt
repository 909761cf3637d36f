/*
 * Saved arguments of one ChipDefaults.ClickableChip call, stored by ClickableChip in scope.d.
 * Invoking it calls ClickableChip again with the same arguments and the given composer.
 */
package widgets

import S6.Alignment
import W.r_2
import i0.p_2
import z.u_2
import kotlin.jvm.internal.Lambda

class ClickableChipRestart(
    @JvmField val onClick: () -> Unit,
    @JvmField val modifier: p_2,
    @JvmField val enabled: Boolean,
    @JvmField val interactionSource: K.e_2,
    @JvmField val background: Long,
    @JvmField val content: Long,
    @JvmField val border: u_2?,
    @JvmField val elevation: Float,
    @JvmField val shape: D.l_2,
    @JvmField val alignment: Alignment,
    @JvmField val backgroundColor: Long,
    @JvmField val contentColor: Long,
    contentContent: e0.a_2,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
) : Lambda<Unit>(2), Function2<r_2, Int, Unit> {

    /**
     * Held as a star-projected Function2 and cast back to e0.a_2 in invoke; content, by contrast,
     * is the Long passed as ClickableChip's content argument.
     */
    @JvmField
    val contentContent: Function2<*, *, *> = contentContent

    override fun invoke(composer: r_2, ignored: Int) {
        // Only changed gets its lowest bit set before W.e_2.d0; changed1 goes through d0 as saved.
        val updatedChanged = W.e_2.d0(changed or 1)
        val updatedChanged1 = W.e_2.d0(changed1)
        ChipDefaults.ClickableChip(
            onClick,
            modifier,
            enabled,
            interactionSource,
            background,
            content,
            border,
            elevation,
            shape,
            alignment,
            backgroundColor,
            contentColor,
            contentContent as e0.a_2,
            composer,
            updatedChanged,
            updatedChanged1
        )
    }
}
