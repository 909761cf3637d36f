/*
 * Composes a row of slot contents under the text styles and content alpha taken from a TextOwner.
 * The call order is fixed: the primary text style around the shape content, then the leading and
 * trailing slots, then the secondary text style around the suffix content, then the body under a
 * content alpha, and last the prefix slot. The alpha depends on enabled, the theme's dark flag and
 * the luminance of the current content color.
 */
package app.ui.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import app.core.ComposableContent
import app.core.ComposableLambdas
import app.graphics.ColorValue
import app.graphics.Colors
import app.material.ButtonDefaults
import app.material.ButtonTextLambda
import app.material.ContentAlphaLocals
import app.material.IconTextLambda
import app.material.MaterialText
import app.material.TextOwner
import app.material.ThemeColors
import app.material.ThemeLocals

class ButtonRowLambda(
    private val stateHolder: TextOwner,
    private val leadingContent: ((Composer, Int) -> Unit)?,
    private val trailingContent: ((Composer, Int) -> Unit)?,
    private val enabled: Boolean,
    private val prefixContent: ((Composer, Int) -> Unit)?,
    private val shape: ComposableContent,
    private val suffixContent: ((Composer, Int) -> Unit)?,
    private val bodyContent: ((Composer, Int) -> Unit)?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the changed bits masked by 11 equal 2 and the composer is skipping, the previous
        // output is kept and nothing below runs.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            MaterialText.ProvideTextStyle(
                stateHolder.text,
                ComposableLambdas.rememberLambda(p1, 764071745, ButtonTextLambda(shape, 4)),
                p1,
                48
            )
            run {
                // Each nullable slot sits in its own replaceable group, so the group structure
                // stays the same whether or not the slot is present.
                p1.startReplaceableGroup(202126804)
                leadingContent?.invoke(p1, 0)
                p1.endReplaceableGroup()
            }
            run {
                p1.startReplaceableGroup(202126840)
                trailingContent?.invoke(p1, 0)
                p1.endReplaceableGroup()
            }
            val lambda = ComposableLambdas.rememberLambda(p1, 1138545962, ButtonTextLambda(suffixContent, 5))
            MaterialText.ProvideTextStyle(stateHolder.secondaryText, lambda, p1, 48)
            val contentAlpha = ContentAlphaLocals.LocalContentAlpha
            val alpha: Float
            if (enabled) {
                p1.startReplaceableGroup(202127118)
                val contentColor = (p1.consume(ButtonDefaults.LocalContentColor) as ColorValue).value
                // Enabled alpha: in a dark theme, content with luminance above 0.5 gets 0.74 and
                // darker content gets 0.6; in a light theme this flips, so luminance 0.2 gets 0.74
                // and luminance 0.8 gets 0.6.
                alpha = if ((p1.consume(ThemeLocals.LocalColors) as ThemeColors).isDark()) ((if (!(Colors.luminance(contentColor) > 0.5)) 0.6f else 0.74f)) else ((if (!(Colors.luminance(contentColor) < 0.5)) 0.6f else 0.74f))
                p1.endReplaceableGroup()
            } else {
                p1.startReplaceableGroup(202127143)
                val contentColor = (p1.consume(ButtonDefaults.LocalContentColor) as ColorValue).value
                if ((p1.consume(ThemeLocals.LocalColors) as ThemeColors).isDark()) {
                    Colors.luminance(contentColor)
                } else {
                    Colors.luminance(contentColor)
                }
                p1.endReplaceableGroup()
                // Disabled content uses 0.38 whatever the luminance.
                alpha = 0.38f
            }
            CompositionLocalProvider(
                contentAlpha provides alpha,
                ComposableLambdas.rememberLambda(p1, 1421539410, IconTextLambda(stateHolder, bodyContent, 1)),
                p1,
                56
            )
            prefixContent?.invoke(p1, 0)
        }
    }
}
