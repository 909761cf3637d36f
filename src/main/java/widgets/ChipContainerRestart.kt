/*
 * Saved arguments of one ChipDefaults.ChipContainer call. ChipContainer stores an instance in
 * scope.d, and invoking it calls ChipContainer again with those arguments.
 */
package widgets

import S6.Alignment
import W.r_2
import i0.p_2
import z.u_2
import kotlin.jvm.internal.Lambda

/**
 * content is the Long passed as ChipContainer's content argument; the lambda slot is
 * contentContent.
 */
class ChipContainerRestart(
    @JvmField val modifier: p_2,
    @JvmField val interactionSource: K.e_2,
    @JvmField val background: Long,
    @JvmField val content: Long,
    @JvmField val border: u_2?,
    @JvmField val elevation: Float,
    @JvmField val alignment: Alignment,
    @JvmField val backgroundColor: Long,
    @JvmField val contentColor: Long,
    contentContent: e0.a_2,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Lambda<Unit>(2), Function2<r_2, Int, Unit> {

    @JvmField
    val contentContent: Function2<*, *, *> = contentContent

    override fun invoke(composer: r_2, ignored: Int) {
        // Sets the lowest bit of changed before W.e_2.d0; defaults is passed on unchanged.
        val updatedChanged = W.e_2.d0(changed or 1)
        ChipDefaults.ChipContainer(
            modifier,
            interactionSource,
            background,
            content,
            border,
            elevation,
            alignment,
            backgroundColor,
            contentColor,
            contentContent as e0.a_2,
            composer,
            updatedChanged,
            defaults
        )
    }
}
