/*
 * Wraps the given composable content in a text style or a layout container picked by an index.
 */
package app.banner

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows [content] with a text style chosen by [index], or inside a plain column.
 */
class TopBarContent(

    private val index: Int,

    private val content: @Composable () -> Unit

) {

    @Composable
    operator fun invoke() {
        // Indexes 0 and 2 both give bodySmall and 1 gives bodyLarge; any other index lays the
        // content out in a Column with no text style supplied, so it keeps whatever style is
        // already in effect.
        when (index) {
            0x00 -> ProvideTextStyle(MaterialTheme.typography.bodySmall, content)
            0x01 -> ProvideTextStyle(MaterialTheme.typography.bodyLarge, content)
            0x02 -> ProvideTextStyle(MaterialTheme.typography.bodySmall, content)
            else -> Column(Modifier) {
                content()
            }
        }
    }

}
