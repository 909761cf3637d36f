package app.ui.choice

import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * The children of a surfaceLayout item, in the order its TextButtonMeasurePolicy measures them:
 * the title, then the leading and trailing slots, the label, the body and last the slot shown
 * below the row. The content colour is provided to all of them; unselected items are dimmed to
 * 0.38, the label and body take the secondary text style at medium emphasis. Each slot is one
 * child (a Box), also while it shows nothing, as the measure policy counts one per slot given.
 */
fun itemLayoutContent(
    contentColor: Color,
    selected: Boolean,
    leadingContent: (@Composable () -> Unit)?,
    trailingContent: (@Composable () -> Unit)?,
    iconContent: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
    labelContent: (@Composable () -> Unit)?,
    bodyContent: (@Composable () -> Unit)?,
): @Composable () -> Unit = {
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalContentAlpha provides if (selected) emphasis(contentColor, 1.0f, 0.87f) else 0.38f
    ) {
        Box { ProvideTextStyle(MaterialTheme.typography.subtitle1, content) }
        if (leadingContent != null) Box { leadingContent() }
        if (trailingContent != null) Box { trailingContent() }
        if (labelContent != null) Box { ProvideTextStyle(MaterialTheme.typography.body2, labelContent) }
        if (bodyContent != null) {
            CompositionLocalProvider(LocalContentAlpha provides if (selected) emphasis(LocalContentColor.current, 0.74f, 0.6f) else 0.38f) {
                Box { ProvideTextStyle(MaterialTheme.typography.body2, bodyContent) }
            }
        }
        if (iconContent != null) Box { iconContent() }
    }
}

// The higher alpha when the colour contrasts with the theme (light on dark, dark on light).
@Composable
private fun emphasis(color: Color, high: Float, low: Float): Float {
    val light = MaterialTheme.colors.isLight
    val contrasts = if (light) color.luminance() < 0.5 else color.luminance() > 0.5
    return if (contrasts) high else low
}
