/*
 * Holds the wave slider's direction type, its animation specs and its defaults. WaveDefaults
 * bundles a thickness, a speed with its direction, and three tween specs.
 */
package app.wave

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** Which way the wave of the wave slider travels; [factor] signs its speed for a layout direction. */
enum class WaveDirection(private val ltrFactor: Float, private val mirrored: Boolean) {
    RIGHT(1f, false),
    LEFT(-1f, false),
    /** Toward the start of the track (the thumb's tail) in either layout direction. */
    TAIL(-1f, true),
    /** Toward the thumb, from the start of the track, in either layout direction. */
    HEAD(1f, true);

    /**
     * Only mirrored directions flip in a right-to-left layout. TAIL gives -1 left-to-right and 1
     * right-to-left, while LEFT gives -1 in both.
     */
    fun factor(direction: LayoutDirection): Float =
        if (mirrored && direction == LayoutDirection.Rtl) -ltrFactor else ltrFactor
}

/** How the wave slider animates the wave's appearance, height and speed. */
class WaveAnimationSpecs(
    val appearanceAnimationSpec: AnimationSpec<Float>,
    val heightAnimationSpec: AnimationSpec<Dp>,
    val velocityAnimationSpec: AnimationSpec<Dp>,
)

/** The wave slider's defaults. */
object WaveDefaults {
    val Thickness: Dp = 4.dp
    val Velocity: Pair<Dp, WaveDirection> = 10.dp to WaveDirection.HEAD
    /**
     * The tween durations are in milliseconds: 2 s for appearance and speed changes, 1 s for
     * height.
     */
    val AnimationSpecs = WaveAnimationSpecs(tween(2000), tween(1000), tween(2000))
}
