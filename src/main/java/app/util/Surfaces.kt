/*
 * Blends the primary colour onto the surface at an alpha that grows with the logarithm of the
 * elevation.
 */
package app.util

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Dp
import kotlin.math.ln

/** The surface colour raised to [elevation]: the primary colour laid over the surface, more of it the higher. */
fun Colors.elevatedSurface(elevation: Dp): Color {
    // At 0 dp the alpha is 0.02; at 8 dp it is (4.5 × ln 9 + 2) / 100 ≈ 0.119, so the tint grows
    // quickly at first and slowly after.
    val alpha = ((4.5f * ln(elevation.value + 1)) + 2f) / 100f
    return primary.copy(alpha = alpha).compositeOver(surface)
}
