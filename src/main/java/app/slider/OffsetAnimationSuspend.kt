/*
 * Sets thumbSize from a press position while the press lasts, and resets it to 0f if the gesture
 * is cancelled rather than released.
 */
package app.slider

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

internal suspend fun PressGestureScope.offsetAnimation(
    reversed: Boolean,
    trackLength: Float,
    thumbSize: MutableState<Float>,
    trailingPadding: State<Float>,
    change: Offset,
) {
    // E.g. trackLength 100, x 30, padding 10: reversed gives 60, otherwise 20.
    val value = (if (reversed) trackLength - change.x else change.x) - trailingPadding.value
    thumbSize.value = value
    try {
        awaitRelease()
    } catch (_: GestureCancellationException) {
        // A cancelled press drops the pending offset.
        thumbSize.value = 0f
    }
}
