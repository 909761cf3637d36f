/*
 * Composes the text of a dialog button as a Text call under the current text style, picking the
 * platform cancel string when variant is 0 and the platform ok string for any other variant.
 * CANCEL_BUTTON_TEXT and OK_BUTTON_TEXT are shared instances of the two variants; apart from the
 * string, both branches run the same steps.
 */
package app.ui.choice

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.foundation.ButtonRowScope
import app.graphics.ColorValue
import app.material.MaterialText
import app.main.Helpers
import app.text.TextStyle
import app.unit.TextUnits

class TextButtonLambda(private val arity: Int, private val variant: Int) : Function3<ButtonRowScope, Composer, Int, Unit> {
    override fun invoke(p1: ButtonRowScope, p2: Composer, p3: Int) {
        when (variant) {
            0 -> {
                // The body is skipped when the changed bits masked by 0x51 equal 16 and the
                // composer reports skipping.
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val label = Helpers.resourceString(android.R.string.cancel, p2)
                    p2.startReplaceableGroup(-2062983537)
                    val modifier = Modifier
                    val color = ColorValue.Unspecified
                    val textUnit = TextUnits.Unspecified
                    // The style is read from MaterialText.localTextStyle at composition time, so
                    // the label follows whatever style an enclosing provider sets.
                    val style = p2.consume(MaterialText.localTextStyle) as TextStyle
                    p2.startReplaceableGroup(-1966200441)
                    val onTextLayout = UnitLambda.IGNORE_INSTANCE
                    // A label that is not a String closes the inner group and raises
                    // IllegalStateException instead of composing text.
                    if (label !is String) {
                        p2.startReplaceableGroup(-1248554284)
                        p2.endReplaceableGroup()
                        throw IllegalStateException("$label must be either AnnotatedString or String!!")
                    }
                    // Three groups are open at this point, and the three endReplaceableGroup calls
                    // after Text close them innermost first, keeping starts and ends paired.
                    p2.startReplaceableGroup(-1248554710)
                    MaterialText.Text(label, modifier, color, textUnit, null, null, null, textUnit, null, null, textUnit, 2, true, 1, 1, onTextLayout, style, p2, 0, 48, 0)
                    p2.endReplaceableGroup()
                    p2.endReplaceableGroup()
                    p2.endReplaceableGroup()
                }
            }
            else -> {
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val label = Helpers.resourceString(android.R.string.ok, p2)
                    p2.startReplaceableGroup(-2062983537)
                    val modifier = Modifier
                    val color = ColorValue.Unspecified
                    val textUnit = TextUnits.Unspecified
                    val style = p2.consume(MaterialText.localTextStyle) as TextStyle
                    p2.startReplaceableGroup(-1966200441)
                    val onTextLayout = UnitLambda.IGNORE_INSTANCE
                    if (label !is String) {
                        p2.startReplaceableGroup(-1248554284)
                        p2.endReplaceableGroup()
                        throw IllegalStateException("$label must be either AnnotatedString or String!!")
                    }
                    p2.startReplaceableGroup(-1248554710)
                    MaterialText.Text(label, modifier, color, textUnit, null, null, null, textUnit, null, null, textUnit, 2, true, 1, 1, onTextLayout, style, p2, 0, 48, 0)
                    p2.endReplaceableGroup()
                    p2.endReplaceableGroup()
                    p2.endReplaceableGroup()
                }
            }
        }
    }

    companion object {
        /**
         * Both constants share the same arity value and differ only in variant.
         */
        val CANCEL_BUTTON_TEXT = TextButtonLambda(3, 0)
        val OK_BUTTON_TEXT = TextButtonLambda(3, 1)
    }
}
