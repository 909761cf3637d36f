/*
 * Gives the track menu's label code plain named entry points into Compose: an endGroup extension
 * that closes the innermost group or node through Composer.end, a Text object that passes every
 * styling argument, the composer and the changed, changed1 and defaults values straight to
 * material.TextKt.annotatedText, and shared onTextLayout callbacks. Nothing is computed here, so
 * callers must pass the arguments in exactly the order the forwarded function takes.
 */
package app.layout.constraints

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as UiColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

// The parts the track menu's lowered labels (DropdownItemContent) call by name.

/** Ends the innermost group, or the innermost node when [isNode]. */
fun Composer.endGroup(isNode: Boolean) = end(isNode)

/** Text with the current text style, for lowered callers that hold the composer. */
object Text {
    // Material3's LocalTextStyle as a static field, read without a getter.
    @JvmField val LocalStyle = androidx.compose.material3.LocalTextStyle

    // Unchecked: the values of inlineContent are not tested against InlineTextContent here; only
    // the map's declared type changes.
    @Suppress("UNCHECKED_CAST")
    fun annotatedText(
        text: AnnotatedString, modifier: Modifier, color: UiColor, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: TextUnit, decoration: TextDecoration?, align: TextAlign?, lineHeight: TextUnit,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, Any>,
        onTextLayout: (TextLayoutResult) -> Unit, style: TextStyle, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = material.TextKt.annotatedText(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, decoration, align, lineHeight,
        overflow, softWrap, maxLines, minLines, inlineContent as Map<String, InlineTextContent>, onTextLayout, style,
        composer, changed, changed1, defaults,
    )
}

/** The track menu labels' onTextLayout callbacks (they ignore the layout). */
object TextLayoutListeners {
    /**
     * Both are shared single instances, so every label passes the same callback objects.
     */
    @JvmField val auto: (TextLayoutResult) -> Unit = ParamCheckLambda.INSTANCE_4
    @JvmField val off: (TextLayoutResult) -> Unit = ParamCheckLambda.INSTANCE_5
}
