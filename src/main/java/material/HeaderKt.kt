/*
 * Emits a dialog header through the composer: it resolves one content colour, provides it to
 * everything inside, and lays out a full-width row. Slots arrive untyped and are cast to
 * composable lambdas; a leading or action value that is not one draws nothing, while a title that
 * is not one throws ClassCastException.
 */
package material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.layout.constraints.emit

/**
 * A dialog header row: an optional leading slot, the title, then the trailing action slot, on
 * [containerColor]. A content colour that is not a colour (0L) or is unspecified follows the theme.
 */
object HeaderKt {
    @Suppress("UNCHECKED_CAST")
    fun header(
        title: Any, modifier: Modifier, leading: Any?, action: Any?, containerColor: Color, contentColor: Any?,
        elevation: Float, composer: Composer, changed: Int, defaults: Int,
    ) = composer.emit {
        // A boxed Long such as 0L fails the Color cast, and Unspecified is filtered out, so both
        // fall back to onSurface.
        val content = (contentColor as? Color)?.takeIf { it != Color.Unspecified } ?: MaterialTheme.colorScheme.onSurface
        CompositionLocalProvider(LocalContentColor provides content) {
            // The row is at least 56 dp tall, with its children centred vertically.
            Row(
                modifier.fillMaxWidth().background(containerColor).heightIn(min = 56.dp).padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                (leading as? @Composable () -> Unit)?.invoke()
                // weight(1f) gives the title all the width the slots leave, which pushes the
                // action to the end; with no leading slot its text starts 16 dp in, 8 from each
                // padding.
                Row(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                    ProvideTextStyle(MaterialTheme.typography.titleLarge) { (title as @Composable () -> Unit)() }
                }
                (action as? @Composable () -> Unit)?.invoke()
            }
        }
    }
}
