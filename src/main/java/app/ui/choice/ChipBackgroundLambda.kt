/*
 * Provides backgroundColor as the content color together with a content alpha, then composes a
 * ButtonRowLambda built from the captured slots and the TextOwner read from
 * ChipBorder.LocalTextColor. The selected flag both picks the alpha and is passed on as the row's
 * enabled flag.
 */
package app.ui.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import app.core.ComposableContent
import app.core.ComposableLambdas
import app.graphics.ColorValue
import app.graphics.Colors
import app.material.ButtonDefaults
import app.material.ChipBorder
import app.material.ContentAlphaLocals
import app.material.TextOwner
import app.material.ThemeColors
import app.material.ThemeLocals

class ChipBackgroundLambda(
    private val backgroundColor: Long,
    private val selected: Boolean,
    private val leadingContent: ((Composer, Int) -> Unit)?,
    private val trailingContent: ((Composer, Int) -> Unit)?,
    private val iconContent: ((Composer, Int) -> Unit)?,
    private val shape: ComposableContent,
    private val labelContent: ((Composer, Int) -> Unit)?,
    private val bodyContent: ((Composer, Int) -> Unit)?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val textOwner = p1.consume(ChipBorder.LocalTextColor) as TextOwner
            val contentColorLocal = ButtonDefaults.LocalContentColor
            // This only builds the provided value; the alpha below reads contentColorLocal from
            // the enclosing composition, not backgroundColor.
            val contentColorValue = contentColorLocal provides ColorValue(backgroundColor)
            val contentAlpha = ContentAlphaLocals.LocalContentAlpha
            val alpha: Float
            if (selected) {
                p1.startReplaceableGroup(-1760210521)
                val contentColor = (p1.consume(contentColorLocal) as ColorValue).value
                // Selected alpha: a dark theme with content luminance above 0.5 gives 1.0,
                // otherwise 0.87; a light theme gives 1.0 below 0.5 and 0.87 otherwise, so
                // luminance 0.3 in a light theme yields 1.0.
                alpha = if ((p1.consume(ThemeLocals.LocalColors) as ThemeColors).isDark()) ((if (!(Colors.luminance(contentColor) > 0.5)) 0.87f else 1.0f)) else ((if (!(Colors.luminance(contentColor) < 0.5)) 0.87f else 1.0f))
                p1.endReplaceableGroup()
            } else {
                p1.startReplaceableGroup(-1760210498)
                val contentColor = (p1.consume(contentColorLocal) as ColorValue).value
                if ((p1.consume(ThemeLocals.LocalColors) as ThemeColors).isDark()) {
                    Colors.luminance(contentColor)
                } else {
                    Colors.luminance(contentColor)
                }
                p1.endReplaceableGroup()
                alpha = 0.38f
            }
            // Both values are provided together, so the row and everything it composes see the
            // chip color and the chosen alpha.
            val providedValues = arrayOf(contentColorValue, contentAlpha provides alpha)
            CompositionLocalProvider(
                providedValues,
                ComposableLambdas.rememberLambda(
                    p1,
                    -2126187246,
                    ButtonRowLambda(textOwner, leadingContent, trailingContent, selected, iconContent, shape, labelContent, bodyContent),
                ),
                p1,
                56,
            )
        }
    }
}
