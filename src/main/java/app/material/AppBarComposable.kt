/*
 * Holds every argument of one AppBar call, together with its two changed-flag words and its
 * default-flag word, and replays that call when invoked with a Composer. Passing this object where
 * a (Composer, Int) -> Unit is expected lets the Compose runtime run the same AppBar call again
 * with the same inputs.
 */
package app.material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

class AppBarComposable(
    val state: TextFieldValue,
    val onNavigate: (TextFieldValue) -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val visible: Boolean,
    val fontFamily: TextStyle,
    val navIcon: (@Composable () -> Unit)?,
    val title: @Composable () -> Unit,
    val actions: (@Composable () -> Unit)?,
    val trailing: (@Composable () -> Unit)?,
    val hasTrailing: Boolean,
    val density: VisualTransformation,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val flag: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val interactionSource: MutableInteractionSource,
    val shape: Shape,
    val colors: TextFieldColors,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The lowest bit is set on the first changed word before updateChangedFlags adjusts it. The
     * second word goes only through updateChangedFlags, and defaultFlags is passed unchanged. The
     * other arguments keep their constructor order.
     */
    override fun invoke(composer: Composer, changed: Int) {
        AppBar(
            state,
            onNavigate,
            modifier,
            enabled,
            visible,
            fontFamily,
            navIcon,
            title,
            actions,
            trailing,
            hasTrailing,
            density,
            keyboardOptions,
            keyboardActions,
            flag,
            maxLines,
            minLines,
            interactionSource,
            shape,
            colors,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1),
            defaultFlags
        )
    }
}
