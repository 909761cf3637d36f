/*
 * Packages the arguments of one titledCheckbox call into an object usable wherever a parameterless
 * composable lambda is expected.
 */
package app.ui.choice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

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
) : @Composable () -> Unit {


    @Composable
    override fun invoke() {
        // Parameters go through in constructor order. Every invoke reuses the same captured
        // values, including onValueChange and placeholder.
        titledCheckbox(
            text,
            enabled,
            onValueChange,
            modifier,
            readOnly,
            singleLine,
            isError,
            icon,
            placeholder
        )
    }
}
