/*
 * Draws material3 linear progress bars from plain values: indeterminate animates on its own, and
 * determinate shows a given fraction. Both unpack their colours and stroke cap through the private
 * color and cap helpers, so Java callers pass Longs and Ints instead of Compose value types.
 */
package material

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

/**
 * The linear progress bars, with plain JVM names for Java callers. A colour of 0 takes the default,
 * and the stroke cap is 0 butt, 1 round, 2 square.
 */
object Progress {
    @JvmStatic
    @Composable
    fun indeterminate(modifier: Modifier = Modifier, color: Long = 0L, trackColor: Long = 0L, strokeCap: Int = 0) {
        LinearProgressIndicator(
            modifier = modifier,
            color = color(color, ProgressIndicatorDefaults.linearColor),
            trackColor = color(trackColor, ProgressIndicatorDefaults.linearTrackColor),
            strokeCap = cap(strokeCap),
        )
    }

    @JvmStatic
    @Composable
    fun determinate(progress: Float, modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int) {
        LinearProgressIndicator(
            progress = { progress },
            modifier = modifier,
            color = color(color, ProgressIndicatorDefaults.linearColor),
            trackColor = color(trackColor, ProgressIndicatorDefaults.linearTrackColor),
            strokeCap = cap(strokeCap),
        )
    }

    /**
     * Any nonzero value is read as a packed Compose colour, so Color.Red.value.toLong() comes back
     * as Color.Red.
     */
    private fun color(packed: Long, default: Color) = if (packed == 0L) default else Color(packed.toULong())

    /**
     * Unknown values such as 7 or -1 fall through to Butt, as 0 does.
     */
    private fun cap(value: Int) = when (value) {
        1 -> StrokeCap.Round
        2 -> StrokeCap.Square
        else -> StrokeCap.Butt
    }
}
