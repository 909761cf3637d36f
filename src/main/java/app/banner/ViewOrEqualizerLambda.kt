package app.banner

import android.content.Context
import android.view.View
import audio.AudioEffects
import kotlin.math.roundToInt

/**
 * kind 0 is a view factory that returns target with the given id; any other kind is a slider
 * callback that sets one equalizer band.
 */
private class ViewOrEqualizerLambda(
    private val kind: Int,
    private val value: Int,
    private val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(anyOrGrid: Any?): Any? {
        when (kind) {
            0 -> {
                // Hands out the prepared view with the requested id
                anyOrGrid as Context
                return (target as View).apply { id = value }
            }

            else -> {
                val band = anyOrGrid as Float
                val fx = target as AudioEffects
                // A preset is selected before each manual band change, even though it is replaced
                // by the band level at once.
                fx.selectPreset(0)
                // value is the band index, the slider value is the level in millibel
                val level = band.roundToInt().toShort()
                // Throws when no equalizer is attached to the effects.
                fx.equalizer!!.setBandLevel(value.toShort(), level)
                return Unit
            }
        }
    }
}
