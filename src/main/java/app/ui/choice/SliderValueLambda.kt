/*
 * Confirms an edited value by reading the current Float from sliderState and handing it to
 * onValueChange.
 */
package app.ui.choice

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/**
 * Internal helper class to wrap the [onValueChange] handler.
 */
internal class SliderValueLambda(
    private val enabled: Boolean,
    private val focusManager: FocusManager,
    private val onValueChange: (Float) -> Unit,
    private val sliderState: MutableState<Float>,
) : Function0<Unit> {
    override fun invoke() {
        // Focus is cleared only when enabled is false, and that happens before the callback runs.
        if (!enabled) {
            focusManager.clearFocus()
        }
        onValueChange(sliderState.value.toFloat())
    }
}
