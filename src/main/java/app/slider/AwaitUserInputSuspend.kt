/*
 * Claims the slider's drag at user-input priority with a zero-length drag, then passes 0f to the
 * current value callback.
 */
package app.slider

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.State

internal suspend fun awaitUserInput(
    slider: DraggableState,
    onValueChanged: State<(Float) -> Unit>,
) {
    slider.drag(MutatePriority.UserInput) {
        dragBy(0f)
    }
    onValueChanged.value(0f)
}
