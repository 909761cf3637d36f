/*
 * Turns hardware key events into slider value changes and returns whether the event was consumed.
 * Key down of a handled key moves the value by one hundredth of the range, or ten times that for
 * page keys, starting from the step field. Home and end jump to the range ends. The matching key
 * up calls the finish callback, so each press reports a change and then a finish.
 */
package app.slider

import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.runtime.State
import androidx.compose.ui.input.key.KeyEvent
import kotlin.math.abs
import android.view.KeyEvent as NativeKeyEvent

class SliderKeyHandler(
    private val enabled: Boolean,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val onValueChangeState: State<(Float) -> Unit>,
    private val step: Float,
    private val rtl: Boolean,
    private val onValueChangeFinishedState: State<(() -> Unit)?>
) : (KeyEvent) -> Boolean {
    public override fun invoke(keyEvent: KeyEvent): Boolean {
        // When disabled, every event returns false and is left for others to handle.
        if (!this.enabled) {
            return false
        }
        val type = keyEvent.type
        val keyCode = Key(keyEvent.nativeKeyEvent.keyCode).nativeKeyCode
        if (type == KeyEventType.KeyDown) {
            // One key press moves by a hundredth of the range, page keys by ten times that
            val delta = abs(this.valueRange.endInclusive - this.valueRange.start) / 100
            // In right-to-left layouts, right and left swap direction. Up and down do not.
            val sign = if (!this.rtl) 1 else -1
            return when (keyCode) {
                NativeKeyEvent.KEYCODE_DPAD_UP -> {
                    this.onValueChangeState.value((this.step + delta).coerceIn(this.valueRange))
                    true
                }
                NativeKeyEvent.KEYCODE_DPAD_DOWN -> {
                    this.onValueChangeState.value((this.step - delta).coerceIn(this.valueRange))
                    true
                }
                NativeKeyEvent.KEYCODE_DPAD_RIGHT -> {
                    this.onValueChangeState.value((sign * delta + this.step).coerceIn(this.valueRange))
                    true
                }
                NativeKeyEvent.KEYCODE_DPAD_LEFT -> {
                    this.onValueChangeState.value((this.step - sign * delta).coerceIn(this.valueRange))
                    true
                }
                NativeKeyEvent.KEYCODE_MOVE_HOME -> {
                    this.onValueChangeState.value(this.valueRange.start)
                    true
                }
                NativeKeyEvent.KEYCODE_MOVE_END -> {
                    this.onValueChangeState.value(this.valueRange.endInclusive)
                    true
                }
                NativeKeyEvent.KEYCODE_PAGE_UP -> {
                    // Page up subtracts ten deltas and page down adds them, the opposite of the up
                    // and down arrows.
                    this.onValueChangeState.value((this.step - 10 * delta).coerceIn(this.valueRange))
                    true
                }
                NativeKeyEvent.KEYCODE_PAGE_DOWN -> {
                    this.onValueChangeState.value((10 * delta + this.step).coerceIn(this.valueRange))
                    true
                }
                else -> false
            }
        }
        // Only non-key-down events reach this point, since the key-down branch always returns. It
        // also returns false for any other event type.
        if (type != KeyEventType.KeyUp ||
            keyCode != NativeKeyEvent.KEYCODE_DPAD_DOWN &&
            keyCode != NativeKeyEvent.KEYCODE_DPAD_UP &&
            keyCode != NativeKeyEvent.KEYCODE_DPAD_RIGHT &&
            keyCode != NativeKeyEvent.KEYCODE_DPAD_LEFT &&
            keyCode != NativeKeyEvent.KEYCODE_MOVE_HOME &&
            keyCode != NativeKeyEvent.KEYCODE_MOVE_END &&
            keyCode != NativeKeyEvent.KEYCODE_PAGE_UP &&
            keyCode != NativeKeyEvent.KEYCODE_PAGE_DOWN
        ) {
            return false
        }
        // The finish callback is optional, and a handled key up returns true even when it is null.
        this.onValueChangeFinishedState.value?.invoke()
        return true
    }
}
