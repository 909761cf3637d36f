/*
 * Packages the arguments of TextFieldDefaults.BorderBox into an object that can be passed wherever
 * a @Composable () -> Unit content lambda is expected.
 */
package app.material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Draws the text-field border box with both border thicknesses set to 0.dp; ids is not read.
 */
class BottomBarWrapper(
    val enabled: Boolean,
    val visible: Boolean,
    val interactionSource: MutableInteractionSource,
    val colors: TextFieldColors,
    val shape: Shape,
    val ids: Int
) : @Composable () -> Unit {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke() {
        // BorderBox takes enabled, isError, the interaction source, colors, shape, then focused
        // and unfocused border thickness, so visible fills the isError position.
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
