/*
 * Animates the value to 1 if visible, else to 0, then calls onEnd. A cancelled animation throws
 * out of animateTo, so onEnd is skipped.
 */
package app.banner

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec

internal class FadeToVisible(
    private val animatable: Animatable<Float, *>,
    private val visible: Boolean,
    private val animationSpec: AnimationSpec<Float>,
    private val onEnd: () -> Unit,
) {
    suspend operator fun invoke() {
        animatable.animateTo(if (visible) 1.0f else 0.0f, animationSpec)
        onEnd()
        return
    }
}
