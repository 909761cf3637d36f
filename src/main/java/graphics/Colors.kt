/*
 * Bridges Compose colours to code holding them as longs: toULong rebuilds a Color from its packed
 * value, value.toLong packs one back, and toArgb gives the ARGB int.
 */
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Compose [Color] conversions for Java callers (which see a colour as its packed long). */
object Colors {
    @JvmStatic fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic fun fromArgb(argb: Int): Long = Color(argb).value.toLong()

    /** The [Color] of the packed [color], as a state's value. */
    @JvmStatic fun box(color: Long): Any = Color(color.toULong())
}
