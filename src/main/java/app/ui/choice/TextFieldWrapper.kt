package app.ui.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Recomposition entry for a titled item that stores the arguments plus their change and default
 * flags.
 */
internal class TextFieldWrapper(
    private val text: CharSequence,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val icon: ImageVector?,
    private val placeholder: CharSequence,
    private val singleLine: Boolean,
    private val leadingIcon: (Composer, Int) -> Unit,
    private val trailingIcon: (Composer, Int) -> Unit,
    private val focused: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {


    override operator fun invoke(composer: Composer, i: Int) {
        // Bit 1 forces recomposition; the default flags are passed unchanged.
        val i2 = updateChangedFlags(changedFlags or 1)
        TitledChoiceGroups.titledItem(
            text,
            modifier,
            enabled,
            readOnly,
            icon,
            placeholder,
            singleLine,
            leadingIcon,
            trailingIcon,
            focused,
            composer,
            i2,
            defaultFlags
        )
    }
}
