/*
 * Attaches tap handling to an enabled slider: presses update thumbSize through offsetAnimation,
 * and taps launch a user-input drag on a remembered coroutine scope. Both kind branches do this.
 */
package app.slider

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput

/**
 * composed runs the factory for each element it modifies, so each element gets its own coroutine
 * scope.
 */
@Composable
internal fun Modifier.pointerModifierFactory(
    kind: Int,
    enabled: Boolean,
    handle: DraggableState,
    mutable: MutableInteractionSource,
    expanded: Float,
    trackLength: Boolean,
    thumbSize: MutableState<Float>,
    trailingPadding: State<Float>,
    isSeekable: State<(Float) -> Unit>,
): Modifier = composed(factory = {
    val mB = this

    when (kind) {
        0 -> {
            // When disabled, the modifier comes back unchanged, so no gesture detection is
            // installed.
            if (!enabled) return@composed mB

            val coneOffset = rememberCoroutineScope()
            // Changing handle, mutable, expanded or trackLength restarts the gesture loop; the
            // State arguments are not keys.
            mB.pointerInput(
                handle,
                mutable,
                expanded,
                trackLength,
            ) {
                // The named arguments map expanded to the track length and the Boolean trackLength
                // to reversed.
                pointerGesture(
                    trackLength = expanded,
                    reversed = trackLength,
                    thumbSize = thumbSize,
                    trailingPadding = trailingPadding,
                    coneOffset = coneOffset,
                    isInput = handle,
                    isSeekable = isSeekable,
                )
            }
        }
        else -> {
            if (!enabled) return@composed mB

            val coneOffset = rememberCoroutineScope()
            mB.pointerInput(
                handle,
                mutable,
                expanded,
                trackLength,
            ) {
                // Same handlers as pointerGesture, but the tap handler is built with kind 1.
                detectTapGestures(
                    onPress = { offsetAnimation(trackLength, expanded, thumbSize, trailingPadding, it) },
                    onTap = LaunchOnEventFunction(1, coneOffset, handle, isSeekable),
                )
            }
        }
    }
})
