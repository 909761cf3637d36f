/*
 * Captures the arguments of one selectableTitledGroup call and exposes them as a composable lambda
 * that takes no parameters.
 */
package app.ui.choice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

internal class TextFieldLambda(
    private val text: CharSequence,
    private val value: Any,
    private val onValueChange: (Any) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val singleLine: Boolean,
    private val icon: ImageVector?,
    private val decorations: List<Pair<String, Any>>,
    private val changedFlags: Int,
) : @Composable () -> Unit {


    @Composable
    override operator fun invoke() {
        // Every invoke repeats the call with the values captured at construction. For this
        // instance, value, decorations and onValueChange therefore never change.
        selectableTitledGroup(
            text,
            value,
            onValueChange,
            modifier,
            enabled,
            readOnly,
            singleLine,
            icon,
            decorations
        )
    }
}
