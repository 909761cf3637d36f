/*
 * Emits material3's Text for code that holds a Composer, either from a String or, with inline
 * content, from an AnnotatedString. Both functions forward every styling argument by position, and
 * the only translation done here is decoding the overflow Int through overflowOf.
 */
package material

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.layout.constraints.emit

/** material3 Text for lowered callers that hold the composer (overflow, softWrap and lines as given). */
object TextKt {
    @JvmName("text")
    fun text(
        text: String, modifier: Modifier, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: TextUnit, decoration: TextDecoration?, align: TextAlign?, lineHeight: TextUnit,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: (TextLayoutResult) -> Unit, style: TextStyle,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.emit {
        // The arguments follow material3 Text's parameter order. Several neighbours share a type
        // (three TextUnits, the nullable style parts), so a swap here still compiles but changes
        // the output.
        Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, decoration, align, lineHeight,
            overflowOf(overflow), softWrap, maxLines, minLines, onTextLayout, style)
    }

    @JvmName("annotatedText")
    fun annotatedText(
        text: AnnotatedString, modifier: Modifier, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: TextUnit, decoration: TextDecoration?, align: TextAlign?, lineHeight: TextUnit,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, androidx.compose.foundation.text.InlineTextContent>,
        onTextLayout: (TextLayoutResult) -> Unit, style: TextStyle, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.emit {
        // inlineContent maps the ids placed in the AnnotatedString by appendInlineContent to the
        // content drawn there; in this overload it sits between minLines and onTextLayout.
        Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, decoration, align, lineHeight,
            overflowOf(overflow), softWrap, maxLines, minLines, inlineContent, onTextLayout, style)
    }
}

/** TextOverflow by its packed value: 1 clip, 2 ellipsis, 3 visible. */
internal fun overflowOf(value: Int): TextOverflow = when (value) {
    // Any value other than 2 or 3, for example 0 or 9, clips, the same as 1.
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}
