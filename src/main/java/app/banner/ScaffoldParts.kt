package app.banner

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/** Parts of the main scaffold that its Java content calls. */
object ScaffoldParts {
    /** Composes [content] with the colour packed in [color] as its content colour. */
    @JvmStatic
    @Composable
    fun provideContentColor(color: Long, content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalContentColor provides Color(color.toULong()), content = content)
    }
}

/**
 * Slides the bottom bar out of the way while the content scrolls: scrolling down moves it down by as
 * much, up to its [height] (NaN while it has none), and scrolling up brings it back. [offset] is how
 * far it is moved now. It takes none of the scroll.
 */
internal class BarOffsetTracker(
    private val height: MutableFloatState,
    private val offset: MutableFloatState,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val max = height.floatValue
        if (!max.isNaN()) offset.floatValue = (offset.floatValue - available.y).coerceIn(0f, max)
        return Offset.Zero
    }
}
