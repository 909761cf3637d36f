/*
 * Lets code that holds a Composer emit material3's IconButton: click, modifier, enabled state and
 * interaction source pass straight through, and the untyped content is cast to a composable
 * lambda.
 */
package material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.layout.constraints.emit

object IconButtons {
    @Suppress("UNCHECKED_CAST")
    fun iconButton(
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, interactionSource: MutableInteractionSource?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = composer.emit {
        // Content that is not a function of no arguments fails this cast with a
        // ClassCastException.
        IconButton(onClick, modifier, enabled, interactionSource = interactionSource, content = content as @Composable () -> Unit)
    }
}
