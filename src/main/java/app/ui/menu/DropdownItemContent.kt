/*
 * Draws a dropdown item's row: the icon first, if one was given, then a bold label. Kind 0 gives a
 * one-line Ascending label, and any other kind gives a Lock label with a smaller, dimmed hint line
 * beneath it.
 */
package app.ui.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Content of a dropdown menu item: an optional icon followed by its label.
class DropdownItemContent(
    icon: VectorPainter?,
    val kind: Int,
) : @Composable (RowScope) -> Unit {
    /**
     * The VectorPainter passed in is kept as a plain Painter, which is all that Icon needs here.
     */
    val icon: Painter? = icon

    @Composable
    override fun invoke(scope: RowScope) {
        when (kind) {
            0 -> {
                if (icon != null) {
                    // A null content description leaves the icon out of accessibility output, and
                    // the label beside it names the action instead.
                    Icon(painter = icon, contentDescription = null)
                }
                Text(
                    text = buildAnnotatedString { append("Ascending") },
                    modifier = Modifier.padding(horizontal = 16.dp),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            else -> {
                if (icon != null) {
                    Icon(painter = icon, contentDescription = null)
                }
                val text = buildAnnotatedString {
                    append("Lock")
                    // The hint takes the current content color at disabled alpha and a size of
                    // 11sp, so it reads as secondary to the bold Lock heading.
                    withStyle(
                        SpanStyle(
                            color = LocalContentColor.current.copy(alpha = ContentAlpha.disabled),
                            fontSize = 11.sp,
                        )
                    ) {
                        // The leading newline puts the hint on a second line, which is why both
                        // Text calls allow two lines before they ellipsize.
                        append("\nLock/Hide controller")
                    }
                }
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}
