/*
 * Emits material3's Slider for code that holds a Composer, settling the default mask and null
 * arguments before the call. A null colour set picks the overload without colours. A null
 * interaction source is replaced by one remembered in this composition, so the same source
 * survives recomposition.
 */
package material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.layout.constraints.emit

/** material3 Slider for lowered callers that hold the composer. */
object SliderKt {
    fun slider(
        value: Float, onValueChange: (Float) -> Unit, modifier: Modifier, enabled: Boolean, range: ClosedFloatingPointRange<Float>,
        steps: Int, onValueChangeFinished: (() -> Unit)?, colors: SliderColors?, interactionSource: MutableInteractionSource?,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.emit {
        // Bit 3 of the defaults mask marks "enabled" as not given, so it takes its default, true.
        val isEnabled = if (defaults and 0x8 != 0) true else enabled
        // The overload without colours uses SliderDefaults colours; the other overload needs a
        // non-null SliderColors.
        if (colors == null) {
            Slider(value, onValueChange, modifier, isEnabled, range, steps, onValueChangeFinished,
                interactionSource = interactionSource ?: androidx.compose.runtime.remember { MutableInteractionSource() })
        } else {
            Slider(value, onValueChange, modifier, isEnabled, range, steps, onValueChangeFinished, colors,
                interactionSource ?: androidx.compose.runtime.remember { MutableInteractionSource() })
        }
    }
}
