/*
 * Stores the arguments of one Controls.toggleButton call and repeats it on invoke. Bit 1 is set in
 * the stored changed flags and the stored defaults are passed, so a restarted composition repeats
 * the call with the same checked state, callback, modifier and colour.
 */
package app.layout.constraints

import runtime.Composer
import androidx.compose.ui.Modifier

class ToggleButtonContent(
    val checked: Boolean,
    val onRequestToggle: () -> Unit,
    val modifier: Modifier,
    val color: Long,
    val changed: Int,
    val defaults: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Both branches make the same call with the same arguments, so kind does not change the
        // result.
        when (kind) {
            0 -> {
                val updated = ComposeRuntime.updateChangedFlags(changed or 1)
                Controls.toggleButton(checked, onRequestToggle, modifier, color, composer, updated, defaults)
            }

            else -> {
                val updated = ComposeRuntime.updateChangedFlags(changed or 1)
                Controls.toggleButton(checked, onRequestToggle, modifier, color, composer, updated, defaults)
            }
        }
    }
}
