/*
 * Stores every argument of one titledSlider call and replays them when invoked, so the call can be
 * passed around as a parameterless composable lambda.
 */
package app.ui.choice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Instances are immutable. To show different text, a different range or different callbacks, build
 * a new instance.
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
    private val trailingIcon: @Composable () -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : @Composable () -> Unit {


    @Composable
    override operator fun invoke() {
        // Every invoke passes the same captured values in constructor order. Callbacks such as
        // onValueChange and trailingIcon are forwarded without being called here.
        titledSlider(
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
            valueRange
        )
    }
}
