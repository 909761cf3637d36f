package app.ui.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Recomposition entry for a titled description field, keeping its arguments and both flag words.
 */
internal class TextFieldVariant(
    private val text: CharSequence,
    private val enabled: Boolean,
    private val onValueChange: (Any) -> Unit,
    private val modifier: Modifier,
    private val readOnly: Boolean,
    private val singleLine: Boolean,
    private val isError: Boolean,
    private val icon: ImageVector?,
    private val placeholder: CharSequence,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : Function2<Composer, Int, Unit> {


    override fun invoke(composer: Composer, i: Int) {
        // Forces recomposition through bit 1; the second flag word passes through untouched.
        val i2 = updateChangedFlags(changedFlags or 1)
        TitledChoiceGroups.titledDescription(
            text,
            enabled,
            onValueChange,
            modifier,
            readOnly,
            singleLine,
            isError,
            icon,
            placeholder,
            composer,
            i2,
            changedFlags2
        )
    }
}
