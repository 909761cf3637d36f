/*
 * Defines the spacing and minimum-height constants for list-style items, plus a composable that
 * lays out one item surface whose height depends on which optional text slots are supplied. The
 * line count derived from the body and label slots picks both the vertical padding and the minimum
 * height. All slots go to itemLayoutContent for emission and to TextButtonMeasurePolicy for
 * placement.
 */
package app.ui.choice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp

val surfaceLayout = 16.dp
val smallPadding = 8.dp
/**
 * defaultPadding aliases surfaceLayout, so the start and end padding of every item are both 16dp
 * and move together if surfaceLayout changes.
 */
val defaultPadding = surfaceLayout
val mediumPadding = 12.dp
val paddingStart = defaultPadding
val paddingEnd = paddingStart
/**
 * Minimum heights for one-, two- and three-line items, chosen by lineCount in surfaceLayout.
 */
val minHeight = 56.dp
val mediumHeight = 72.dp
val largeHeight = 88.dp

@Composable
fun surfaceLayout(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color,
    contentColor: Color = contentColorFor(containerColor),
    selected: Boolean = true,
    shape: Shape = RectangleShape,
    bodyContent: (@Composable () -> Unit)? = null,
    labelContent: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    iconContent: (@Composable () -> Unit)? = null,
    centerTitle: Boolean = false
) {
    // 1 line without body and label, 3 lines with both, 2 lines with one of them
    val lineCount = when {
        null == bodyContent && null == labelContent -> 1
        null != bodyContent && null != labelContent -> 3
        else -> 2
    }
    // Only three-line items get 12dp above and below. For example, a two-line item gets 8dp top
    // and bottom padding inside its 72dp minimum height.
    val verticalPadding = if (lineCount == 3) mediumPadding else smallPadding
    // Background is applied before padding, so the colored shape fills the padded area. heightIn
    // also comes before padding, so the minimum height includes the vertical padding.
    Layout(
        content = itemLayoutContent(contentColor, selected, leadingContent, trailingContent, iconContent, content, labelContent, bodyContent),
        modifier = modifier
            .background(containerColor, shape)
            .fillMaxWidth()
            .heightIn(
                min = when (lineCount) {
                    1 -> minHeight
                    2 -> mediumHeight
                    else -> largeHeight
                }
            )
            .padding(PaddingValues(start = surfaceLayout, top = verticalPadding, end = defaultPadding, bottom = verticalPadding)),
        measurePolicy = remember(leadingContent, trailingContent, labelContent, bodyContent, iconContent, centerTitle) {
            TextButtonMeasurePolicy(leadingContent, trailingContent, labelContent, bodyContent, iconContent, centerTitle)
        }
    )
}
