/*
 * Defines two spacing steps, 8 dp and 16 dp, and a 10 sp caption variant for Material typography.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The spaces between the parts of a screen. */
object Spacing {
    val normal = 8.dp
    val large = 16.dp
}

/** A caption one size smaller than [Typography.caption], for counts under a tile's title. */
val Typography.caption2: TextStyle get() = caption.copy(fontSize = 10.sp)
