/*
 * Suspends while animating the value to 1 when visible, or only down to 0.8, not 0, otherwise.
 */
package app.banner

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec

internal class FadeToDim(
    private val animatable: Animatable<Float, *>,
    private val visible: Boolean,
    private val animationSpec: AnimationSpec<Float>,
) {
    suspend operator fun invoke() {
        animatable.animateTo(if (visible) 1.0f else 0.8f, animationSpec)
    }
}
