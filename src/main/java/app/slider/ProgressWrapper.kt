/*
 * Chooses one of two thumb composables based on kind and passes every argument to the chosen one
 * unchanged.
 */
package app.slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import app.material.SliderColors

/** Shows the thumb implementation selected by [kind]. */
@Composable
fun ProgressWrapper(kind: Int,
                    centerOffset: Float,
                    interactionSource: MutableInteractionSource,
                    colors: SliderColors,
                    enabled: Boolean,
                    shouldSync: Float) {
	if (kind == 0) {
		Thumb(centerOffset, interactionSource, colors, enabled, shouldSync)
	} else {
		// Any kind other than 0, including negative values, selects this Thumb.
		app.ui.Thumb(centerOffset, interactionSource, colors, enabled, shouldSync)
	}
}
