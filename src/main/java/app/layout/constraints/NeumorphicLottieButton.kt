/*
 * Draws the lt_play_pause Lottie animation at 24 dp, scaled by 1.5. Its progress is animated
 * toward 0 when [inverted] is false and toward 0.29 when it is true, using tween(400, 0, ...) with
 * Easings.standard.
 */
package app.layout.constraints

import app.animation.AnimationSpecs
import app.animation.Easings
import app.layout.constraints.PlayerSheetActions
import app.banner.ProgressProvider
import app.composition.LottieValue
import app.draw.Scaling
import app.lottie.LottieSpec
import app.math.MathUtils
import app.runtime.Composer
import app.scope.RowScope
import app.ui.util.UiUtils
import app.widgets.PlaylistIcons

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garrilia.player.R

// Play/pause animation whose progress is animated between 0 and 0.29.
class NeumorphicLottieButton(val inverted: Boolean) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val atStart = !inverted
            val easing = Easings.standard
            composer.startReplaceGroup(-753435119)
            val modifier = Modifier
            // The composition value can be null while loading. It is passed on as nullable, so
            // lottieAnimation receives null until it is ready.
            val composition = UiUtils.rememberComposition(LottieSpec(R.raw.lt_play_pause), composer)
            val value = composition.value as LottieValue?
            if (value != null) {
                MathUtils.round(value.duration())
            }
            // Worked case: flipping inverted from false to true changes the animation target from
            // 0.0 to 0.29, and flipping back returns it to 0.0.
            val progress = PlayerSheetActions.animateFloat(if (atStart) 0.0f else 0.29f,
                AnimationSpecs.tween(400, 0, easing, 2), "Lottie 2131820556", composer, 0, 20)
            // The animated progress reaches the animation only through the ProgressProvider built
            // from it.
            PlaylistIcons.lottieAnimation(composition.value as LottieValue?, ProgressProvider(progress, 0),
                Scaling.scale(modifier.size(24.dp), 1.5f).then(modifier), false, false, false, 0,
                false, null, null, false, false, null, 0, false, composer, 8, 0, 65528)
            composer.endGroup(false)
        }
    }
}
