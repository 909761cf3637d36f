/*
 * Draws one animated vector drawable as an icon tinted with the stored colour.
 */
package app.banner

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garrilia.player.R

/**
 * Shows the animated repeat icon, tinted with [tint]; [enabled] selects the end state of the
 * animation.
 */
class AnimatedIconContent(

    private val tint: Color,

    private val enabled: Boolean

) {

    @OptIn(ExperimentalAnimationGraphicsApi::class)
    @Composable
    operator fun invoke() {
        val image = AnimatedImageVector.animatedVectorResource(R.drawable.avd_repeat_more_one_all)
        // When enabled changes between compositions, the painter animates toward the new end state
        // instead of jumping to it.
        val painter = rememberAnimatedVectorPainter(image, enabled)
        Q.d1_2.a(painter, null, a.a_2.H(Modifier, 1.0f), tint)
    }

}
