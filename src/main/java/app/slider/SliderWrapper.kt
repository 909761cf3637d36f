/*
 * Chooses one of two slider composables based on kind and passes the same callback, ranges, state
 * and sync value to either one.
 */
package app.slider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState

/** Shows the slider implementation selected by [kind]. */
@Composable
fun SliderWrapper(kind: Int,
                  onChange: (Float) -> Unit,
                  valueRange: ClosedFloatingPointRange<Float>,
                  bounds: ClosedFloatingPointRange<Float>,
                  state: MutableFloatState,
                  progressSync: Float) {
	if (kind == 0) {
		Slider(onChange, valueRange, bounds, state, progressSync)
	} else {
		// Any non-zero kind lands here, not only 1.
		app.ui.Slider(onChange, valueRange, bounds, state, progressSync)
	}
}
