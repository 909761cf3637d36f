/*
 * Lets a vertical scroll move an offset held in startState between 0 and endState before the
 * scrolling child sees it. The offset moves opposite to the scroll delta, and because nothing is
 * reported as consumed, the child and the offset move together. Post-scroll and pre-fling consume
 * nothing either.
 */
package app.banner

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.roundToInt

/**
 * Nested scroll that moves the start offset by the vertical scroll, clamped to 0..end.
 */
class SliderNestedScroll(val endState: MutableFloatState, val startState: MutableFloatState) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Only the vertical component is read; a purely horizontal scroll leaves a value already
        // in range unchanged.
        val offset = available.y
        val max = this.endState
        // While the end is NaN (not measured yet), the scroll is ignored.
        if (max.floatValue.isNaN()) {
            return Offset.Zero
        }
        val current = this.startState
        // Scrolling down by 12.4 px lowers the value by 12 after rounding, then clamps it to the
        // range.
        current.floatValue = (current.floatValue - offset.roundToInt()).coerceIn(0.0f, max.floatValue)
        // Nothing is reported as consumed, so the child still gets the full scroll.
        return Offset.Zero
    }

    /**
     * Whatever the child leaves unconsumed goes on to outer parents in full.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return Offset.Zero
    }

    /**
     * Returning zero leaves the whole fling velocity to the child.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity.Zero
    }
}
