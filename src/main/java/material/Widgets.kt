/*
 * Emits material3's TextButton, OutlinedButton and Surface for code that holds a Composer. Button
 * content arrives untyped and goes through rowContent to become the RowScope content the buttons
 * take. The surface unpacks Long colours and a Float elevation, and takes theme colours where a
 * colour is 0.
 */
package material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.layout.constraints.emit
import app.layout.constraints.rowContent

/** material3 buttons and surface for lowered callers that hold the composer. */
@Suppress("UNCHECKED_CAST")
object Widgets {
    fun textButton(
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, interactionSource: MutableInteractionSource,
        shape: Shape, colors: ButtonColors, contentPadding: PaddingValues, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.emit {
        // The two nulls are the elevation and the border, so the text button draws with neither;
        // shape, colours and padding come from the caller.
        TextButton(onClick, modifier, enabled, shape, colors, null, null, contentPadding, interactionSource,
            rowContent(content))
    }

    fun outlinedButton(
        onClick: () -> Unit, modifier: Modifier, interactionSource: MutableInteractionSource, shape: Shape,
        border: BorderStroke, colors: ButtonColors, contentPadding: PaddingValues, content: Any,
        composer: Composer, changed: Int,
    ) = composer.emit {
        // This button is always enabled and has no elevation; apart from that, only the border
        // differs from the text button's argument list.
        OutlinedButton(onClick, modifier, true, shape, colors, null, border, contentPadding, interactionSource,
            rowContent(content))
    }

    /** A surface in [shape]; colours given as 0L take the theme's surface colours. */
    fun surface(
        modifier: Modifier?, shape: Shape, color: Long, contentColor: Long, border: BorderStroke?, elevation: Float,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = composer.emit {
        val container = if (color == 0L) MaterialTheme.colorScheme.surface else Color(color.toULong())
        // contentColorFor picks the scheme's matching content colour for a scheme colour, such as
        // onSurface for the default surface, and otherwise uses the current LocalContentColor.
        val onContainer = if (contentColor == 0L) contentColorFor(container) else Color(contentColor.toULong())
        // The elevation is tonal and given in dp, so 4f gives 4.dp; the shadow elevation stays
        // 0.dp.
        Surface(modifier ?: Modifier, shape, container, onContainer, elevation.dp, 0.dp, border, content as @Composable () -> Unit)
    }
}
