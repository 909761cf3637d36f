package app.ui.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.callbacks.ChoiceCallback

/**
 * Recomposition entry for a selectable titled group; it captures every argument so the group can
 * be redrawn with the same inputs.
 */
internal class TextFieldLambda(
    private val text: CharSequence,
    private val value: Any?,
    private val onValueChange: ChoiceCallback,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val singleLine: Boolean,
    private val icon: ImageVector?,
    private val decorations: List<Any>,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {


    override operator fun invoke(composer: Composer, i: Int) {
        // Setting bit 1 forces the group to recompose; passing the stored flags unchanged could
        // let it skip.
        val i2 = updateChangedFlags(changedFlags or 1)
        TitledChoiceGroups.selectableTitledGroup(
            text,
            value,
            onValueChange,
            modifier,
            enabled,
            readOnly,
            singleLine,
            icon,
            decorations,
            composer,
            i2
        )
    }
}
