/*
 * Theme lookups as plain functions: tonalColor tints the surface toward the primary colour more at
 * higher elevation, with elevation 0 giving the plain surface; dialogShape returns extraLarge.
 */
package helpers

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object Themes {
    /** The surface tinted as at [elevation] dp of tonal elevation. */
    fun tonalColor(scheme: ColorScheme, elevation: Int): Color = scheme.surfaceColorAtElevation(elevation.dp)
    fun dialogShape(shapes: Shapes): Shape = shapes.extraLarge
}
