package app.material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Draws the text-field border box with both border thicknesses set to 0.dp; ids and the changed
 * argument are not read.
 */
class BottomBarWrapper(
    val enabled: Boolean,
    val visible: Boolean,
    val interactionSource: MutableInteractionSource,
    val colors: TextFieldColors,
    val shape: Shape,
    val ids: Int
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        TextFieldDefaults.BorderBox(
            enabled,
            visible,
            interactionSource,
            colors,
            shape,
            0.dp,
            0.dp
        )
    }
}
