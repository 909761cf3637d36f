/*
 * Lets Java-side scaffold code set the Material 3 content colour for a subtree, with the colour
 * passed as a raw long.
 */
package app.banner

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/** Parts of the main scaffold that its Java content calls. */
object ScaffoldParts {
    /** Composes [content] with the colour packed in [color] as its content colour. */
    @JvmStatic
    @Composable
    fun provideContentColor(color: Long, content: @Composable () -> Unit) {
        // The long holds the bits of Color.value; toULong restores them unchanged, so the colour
        // and its colour space survive the trip.
        CompositionLocalProvider(LocalContentColor provides Color(color.toULong()), content = content)
    }
}
