/*
 * Draws a Material 3 switch for callers that pass a composer explicitly, running the composable
 * body through Composer.emit. The changed and defaults arguments are accepted alongside the
 * composer.
 */
package app.layout.constraints

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The player's own controls, for lowered callers that hold the composer. */
object Controls {
    /**
     * A two-state toggle showing [checked]; a tap asks [onRequestToggle] to flip it (the caller owns
     * the state). [color] (packed, 0L for the theme's) tints the checked track.
     */
    fun toggleButton(
        checked: Boolean, onRequestToggle: () -> Unit, modifier: Modifier, color: Long,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.emit {
        // Color(ULong) reads the Long as a color's packed bits, so it reinterprets the value
        // without converting it.
        val colors = if (color == 0L) SwitchDefaults.colors() else SwitchDefaults.colors(checkedTrackColor = Color(color.toULong()))
        // The switch's proposed value is dropped, so it keeps showing checked until the caller
        // changes it.
        Switch(checked, { onRequestToggle() }, modifier, colors = colors)
    }
}
