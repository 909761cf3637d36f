/*
 * Tracks a swipeable component's settled anchor value, the value it is moving toward, its pixel
 * offset and its anchor map, all in snapshot state. animateTo and dragTo run a caller block
 * through dragScope while holding the mutator mutex. Afterwards they make currentValue the anchor
 * the offset ended on, if the offset is within 0.5 of it and confirmValueChange accepts it; they
 * also do this when the block throws, before rethrowing. performDrag jumps the offset to an anchor
 * only when the lock is free, and findClosestAnchor picks where a released gesture settles.
 */
package app.material

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import kotlin.math.abs

class SwipeableState<T : Any>(
    initialValue: T,
    val positionalThreshold: (Float) -> Float,
    val velocityThreshold: () -> Float,
    val animationSpec: AnimationSpec<Float>,
    val confirmValueChange: (T) -> Boolean,
) {
    val mutex = InternalMutatorMutex()
    val draggableScope = SwipeableDraggableScope(this)

    val currentValue = mutableStateOf(initialValue)

    /**
     * Reads the pending target while an animateTo holds it, and falls back to the settled value
     * otherwise.
     */
    val targetValue: T by derivedStateOf { pendingValue.value ?: currentValue.value }

    /**
     * NaN means no offset has been set yet; requireOffset checks for this.
     */
    val offsetState = mutableFloatStateOf(Float.NaN)

    val offset: Float get() = offsetState.floatValue

    val lastVelocity = mutableFloatStateOf(0f)

    /**
     * Picks the anchor to settle at: a fast enough fling moves to the next anchor in its
     * direction, otherwise the positional threshold between the two anchors decides.
     */
    fun findClosestAnchor(offset: Float, velocity: Float, target: T): T {
        val anchors = getAnchors()
        val anchorPosition = anchors.positionOf(target)
        val velocityToThreshold = velocityThreshold()
        // The offset is already at the target's position, or the target has no position (NaN), so
        // the target is kept.
        if (anchorPosition == offset || anchorPosition.isNaN()) {
            return target
        }
        return if (anchorPosition < offset) {
            if (velocity >= velocityToThreshold) {
                anchors.closestAnchor(offset, true)!!
            } else {
                val upper = anchors.closestAnchor(offset, true)!!
                val distance = abs(anchors.positionOf(upper) - anchorPosition)
                // Example: anchors A at 0 and B at 100, target A, B as the upper anchor, and a
                // threshold of half the distance. Distance 100 gives thresh 50, so offset 40 stays
                // at A and offset 60 settles at B.
                val thresh = abs(abs(positionalThreshold(distance)) + anchorPosition)
                if (offset < thresh) target else upper
            }
        } else {
            if (velocity <= -velocityToThreshold) {
                anchors.closestAnchor(offset, false)!!
            } else {
                val lower = anchors.closestAnchor(offset, false)!!
                val distance = abs(anchorPosition - anchors.positionOf(lower))
                // Mirror case: target B at 100 with A at 0 as the lower anchor gives thresh 50, so
                // offset 70 stays at B and offset 30 settles at A.
                val thresh = abs(anchorPosition - abs(positionalThreshold(distance)))
                val stays = if (offset < 0f) abs(offset) < thresh else offset > thresh
                if (stays) target else lower
            }
        }
    }

    val pendingValue = mutableStateOf<T?>(null)

    val anchorsState = mutableStateOf(SwipeAnchors<T>(emptyMap()))

    val dragScope = SwipeDragScope(this)

    suspend fun animateTo(
        targetValue: T,
        mutatePriority: MutatePriority,
        block: suspend SwipeDragScope.(anchors: SwipeAnchors<T>, targetValue: T) -> Unit
    ) {
        // A target that is not among the anchors skips the mutex and the block, and becomes
        // currentValue without calling confirmValueChange.
        if (getAnchors().positions.containsKey(targetValue)) {
            try {
                mutex.mutate(mutatePriority) {
                    // Set inside the mutex, so targetValue reports the destination only while this
                    // block holds the lock.
                    setTargetValue(targetValue)
                    dragScope.block(getAnchors(), targetValue)
                }
            } catch (e: Throwable) {
                // Cleared before rethrowing, so targetValue stops reporting the abandoned
                // destination.
                setTargetValue(null)
                val closest = getAnchors().closestAnchor(offsetState.floatValue)
                if (closest != null
                        && abs(offsetState.floatValue - getAnchors().positionOf(closest)) <= 0.5f
                        && confirmValueChange(closest)
                ) {
                    setCurrentValue(closest)
                }
                throw e
            }
            setTargetValue(null)
            // settle on the anchor the offset ended up at
            val closest = getAnchors().closestAnchor(offsetState.floatValue)
            if (closest != null
                    && abs(offsetState.floatValue - getAnchors().positionOf(closest)) <= 0.5f
                    && confirmValueChange(closest)
            ) {
                setCurrentValue(closest)
            }
        } else {
            setCurrentValue(targetValue)
        }
    }

    suspend fun dragTo(
        mutatePriority: MutatePriority,
        block: suspend SwipeDragScope.(anchors: SwipeAnchors<T>) -> Unit
    ) {
        try {
            mutex.mutate(mutatePriority) {
                dragScope.block(getAnchors())
            }
        } catch (e: Throwable) {
            val closest = getAnchors().closestAnchor(offsetState.floatValue)
            if (closest != null
                && abs(offsetState.floatValue - getAnchors().positionOf(closest)) <= 0.5f
                && confirmValueChange(closest)
            ) {
                setCurrentValue(closest)
            }
            throw e
        }

        val closest = getAnchors().closestAnchor(offsetState.floatValue)
        if (closest != null
            && abs(offsetState.floatValue - getAnchors().positionOf(closest)) <= 0.5f
            && confirmValueChange(closest)
        ) {
            setCurrentValue(closest)
        }
    }

    fun getAnchors(): SwipeAnchors<T> = anchorsState.value

    val requireOffset: Float
        get() {
            check(!offset.isNaN()) {
                "The offset was read before being initialized. Did you access the offset in a phase " +
                        "before layout, like effects or composition?"
            }
            return offset
        }

    fun setCurrentValue(target: T) {
        currentValue.value = target
    }

    fun setTargetValue(value: T?) {
        pendingValue.value = value
    }

    /**
     * Does not wait for the lock. It returns false when another mutation holds it; otherwise the
     * offset jumps to the target's anchor position and currentValue is left as it was.
     */
    fun performDrag(target: T): Boolean {
        return mutex.mutex.tryLock().also { isLocked ->
            if (isLocked) {
                try {
                    setOffsetFor(target)
                } finally {
                    mutex.mutex.unlock()
                }
            }
        }
    }

    private fun setOffsetFor(target: T) {
        offsetState.floatValue = getAnchors().positionOf(target)
    }

}
