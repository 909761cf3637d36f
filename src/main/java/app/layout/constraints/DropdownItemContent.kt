/*
 * Composes the text label for the first menu entry: variant 0 shows "Auto" and every other variant
 * shows "Off". Apart from that text and the layout listener, the two branches are identical. The
 * text is built as an annotated string, padded 16 dp on each side and drawn with the LocalStyle
 * text style read from the composer. Every replaceable group that is started is ended in reverse
 * order, so adding or removing a start or end call shifts the slot structure seen on
 * recomposition.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.layout.constraints

import app.font.FontWeightValues
import app.graphics.Color
import app.runtime.Composer
import app.scope.RowScope
import app.text.AnnotatedStringBuilder
import app.text.TextStyle
import app.unit.TextUnit

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlin.jvm.internal.Lambda

// Label of the first entry of a track menu: "Auto" for variant 0, "Off" otherwise.
class DropdownItemContent(arity: Int, val variant: Int) : Lambda<Unit>(arity),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Skips when nothing changed since the last composition.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This start/end pair encloses nothing but still takes a group slot. Removing
                    // it changes the group layout that later recompositions compare against.
                    composer.startReplaceableGroup(-214057303)
                    composer.endGroup(false)
                    composer.startReplaceableGroup(-214057061)
                    // The annotated string is built inside its own group, which is closed before
                    // the modifier and style are set up.
                    val builder = AnnotatedStringBuilder()
                    builder.append("Auto")
                    val text = builder.toAnnotatedString()
                    composer.endGroup(false)
                    val modifier = Modifier.padding(horizontal = 16.dp)
                    val fontWeight = FontWeightValues.Normal
                    // This group stays open across the style lookup and the text call. It is
                    // closed by the second of the two final ends, after the inner group opened
                    // just before the text call.
                    composer.startReplaceableGroup(-1966200441)
                    val color = Color.Unspecified
                    val fontSize = TextUnit.Unspecified
                    val inlineContent = emptyMap<String, Any>()
                    // Each branch passes its own listener from TextLayoutListeners, which is the
                    // only difference besides the text.
                    val onTextLayout = TextLayoutListeners.auto
                    // The composition local must hold a TextStyle, or this cast throws.
                    val style = composer.consume(Text.LocalStyle) as TextStyle
                    composer.startReplaceableGroup(-1248555161)
                    Text.annotatedText(text, modifier, color, fontSize, null, fontWeight, null, fontSize, null, null,
                        fontSize, 2, true, 2, 1, inlineContent, onTextLayout, style, composer, 196656, 265264, 0)
                    composer.endGroup(false)
                    composer.endGroup(false)
                }
            }
            else -> {
                // Every variant other than 0, including negatives, lands in this branch.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-214057303)
                    composer.endGroup(false)
                    composer.startReplaceableGroup(-214057061)
                    val builder = AnnotatedStringBuilder()
                    builder.append("Off")
                    val text = builder.toAnnotatedString()
                    composer.endGroup(false)
                    val modifier = Modifier.padding(horizontal = 16.dp)
                    val fontWeight = FontWeightValues.Normal
                    composer.startReplaceableGroup(-1966200441)
                    val color = Color.Unspecified
                    val fontSize = TextUnit.Unspecified
                    val inlineContent = emptyMap<String, Any>()
                    val onTextLayout = TextLayoutListeners.off
                    val style = composer.consume(Text.LocalStyle) as TextStyle
                    composer.startReplaceableGroup(-1248555161)
                    Text.annotatedText(text, modifier, color, fontSize, null, fontWeight, null, fontSize, null, null,
                        fontSize, 2, true, 2, 1, inlineContent, onTextLayout, style, composer, 196656, 265264, 0)
                    composer.endGroup(false)
                    composer.endGroup(false)
                }
            }
        }
    }
}
