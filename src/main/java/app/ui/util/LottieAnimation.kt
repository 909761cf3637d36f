/*
 * Wraps Lottie's composable so a caller flips a boolean instead of driving progress. The
 * composition is loaded from a raw resource and remembered for that id, and the progress target
 * switches between the range's two ends.
 */
package app.ui.util

import androidx.annotation.RawRes
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * The Lottie animation [id] resting at the end of [progressRange] when [atEnd], else at its start;
 * a change plays the way between them in [duration] ms with [easing]. Drawn [scale] times larger.
 */
@Composable
fun LottieAnimation(
    @RawRes id: Int,
    atEnd: Boolean,
    scale: Float = 1f,
    progressRange: ClosedFloatingPointRange<Float> = 0f..1f,
    duration: Int = 300,
    easing: Easing = FastOutSlowInEasing,
    modifier: Modifier = Modifier.size(24.dp),
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(id))
    // On first composition the value starts at its target without playing. Later flips animate
    // from wherever it is, so a reversal midway turns back smoothly. For example, with 0.5f..1f a
    // switch to atEnd true plays from 0.5 to 1 over 300 ms.
    val progress by animateFloatAsState(
        if (atEnd) progressRange.endInclusive else progressRange.start, tween(duration, easing = easing), label = "lottie"
    )
    // Progress is passed as a lambda so the animated value is read when drawing, rather than
    // recomposing this function every frame.
    com.airbnb.lottie.compose.LottieAnimation(composition, { progress }, modifier.scale(scale))
}
