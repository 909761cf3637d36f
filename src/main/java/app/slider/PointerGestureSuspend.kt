/*
 * Handles taps: each press passes its position to offsetAnimation, and each completed tap launches
 * the kind-0 user-input drag on coneOffset.
 */
package app.slider

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal suspend fun PointerInputScope.pointerGesture(
    reversed: Boolean,
    trackLength: Float,
    thumbSize: MutableState<Float>,
    trailingPadding: State<Float>,
    coneOffset: CoroutineScope,
    isInput: DraggableState,
    isSeekable: State<(Float) -> Unit>,
) {
    // detectTapGestures keeps handling gestures one after another until this pointer input is
    // cancelled.
    detectTapGestures(
        onPress = { offsetAnimation(reversed, trackLength, thumbSize, trailingPadding, it) },
        onTap = LaunchOnEventFunction(0, coneOffset, isInput, isSeekable),
    )
}
