/*
 * Slider change handler that stores each value in a float state and ticks the haptics only on a
 * real change.
 */
package feedback

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** A stepped slider's change: stores the value and ticks the haptics when it moves to another step. */
class SliderChange(val haptics: HapticFeedback, val state: MutableFloatState, val kind: Int) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // Compared before storing, so a repeated value gives no tick.
        if (value != state.floatValue) haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        state.floatValue = value
    }
}
