package app.ui.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Recomposition entry for a titled slider with two change-flag words, needed because the argument
 * count exceeds one word.
 */
internal class OutlinedTextFieldWrapper(
    private val text: CharSequence,
    private val width: Float,
    private val onValueChange: (Any) -> Unit,
    private val modifier: Modifier,
    private val maxLines: Int,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val singleLine: Boolean,
    private val icon: ImageVector?,
    private val placeholder: CharSequence,
    private val focused: Boolean,
    private val leadingIcon: ImageVector?,
    private val trailingIcon: (Composer, Int) -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : Function2<Composer, Int, Unit> {


    override operator fun invoke(composer: Composer, i: Int) {
        // Only the first word gets the force bit; the second is forwarded as is.
        val i3 = updateChangedFlags(changedFlags or 1)
        val i4 = updateChangedFlags(changedFlags2)
        TitledChoiceGroups.titledSlider(
            text,
            width,
            onValueChange,
            modifier,
            maxLines,
            enabled,
            readOnly,
            singleLine,
            icon,
            placeholder,
            focused,
            leadingIcon,
            trailingIcon,
            valueRange,
            composer,
            i3,
            i4
        )
    }
}
