/*
 * Stores the arguments of one titledDescription call, including the leadingIcon and trailingIcon
 * composable slots. It replays them when invoked as a parameterless composable lambda.
 */
package app.ui.choice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

internal class TextFieldWrapper(
    private val text: CharSequence,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val icon: ImageVector?,
    private val placeholder: CharSequence,
    private val singleLine: Boolean,
    private val leadingIcon: @Composable () -> Unit,
    private val trailingIcon: @Composable () -> Unit,
    private val focused: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : @Composable () -> Unit {


    @Composable
    override operator fun invoke() {
        // leadingIcon and trailingIcon are handed over as lambdas and are not invoked here. The
        // same captured values reach every call.
        titledDescription(
            text,
            modifier,
            enabled,
            readOnly,
            icon,
            placeholder,
            singleLine,
            leadingIcon,
            trailingIcon,
            focused
        )
    }
}
