/*
 * Rebuilds the drawer's closed and open anchors from an offset and applies them to the swipeable
 * state only when they differ from the current anchors. The value to settle on is the anchor at
 * the current offset, if there is one, and otherwise the current target.
 */
package app.material

import androidx.compose.ui.unit.Density

public class AnchorsUpdater(val state: SwipeableHolder, val density: Density, val anchorOffset: Float) : () -> Unit {
    override fun invoke() {
        val holder = state
        holder.density = density
        val anchorPair = AnchorPair(anchorOffset)
        val positions = LinkedHashMap<DrawerPosition, Float>()
        positions[DrawerPosition.Closed] = anchorPair.closedOffset
        positions[DrawerPosition.Open] = anchorPair.openOffset
        val map = AnchorMap(positions)
        val swipeable = holder.swipeable
        // A NaN offset can't be looked up in the map, so the current target is used.
        val isNaN = swipeable.offsetState.value.isNaN()
        val target = swipeable.targetValue
        val newValue = if (!isNaN) {
            map.valueAt(swipeable.offsetState.value) ?: target.value
        } else {
            target.value
        }
        // Equal anchors skip the reassignment and drag.
        if (swipeable.getAnchors() != map) {
            swipeable.anchorsState.value = map
            if (!swipeable.performDrag(newValue)) {
                swipeable.setTargetValue(newValue)
            }
        }
    }
}
