package app.slider

import androidx.compose.runtime.MutableFloatState
import kotlin.math.abs

/**
 * Updates the slider's value state.
 *
 * Computes the minimum step from [range] (span / 1000) as the threshold,
 * converts [value] through [target], and updates [mutableState]
 * only when the difference exceeds the threshold AND the current state is
 * within [bounds].
 */
internal fun valueAnimationUpdate(range: ClosedFloatingPointRange<Float>,
                                  target: (Float) -> Float,
                                  value: Float,
                                  mutableState: MutableFloatState,
                                  bounds: ClosedFloatingPointRange<Float>) {
	// The threshold is a thousandth of the span; for a 0..100 range the step is 0.1, so changes of
	// 0.1 or less are ignored.
	val step = (range.endInclusive - range.start) / 1000f
	val newValue = target(value)
	// The bounds check is made on the current value, not the new one, so a state already outside
	// bounds is never updated.
	if (abs(newValue - mutableState.floatValue) > step && mutableState.floatValue in bounds) {
		mutableState.floatValue = newValue
	}
}
