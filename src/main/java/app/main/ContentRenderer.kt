/*
 * Builds the app's Compose content in one of two modes chosen by rendererId. Id 0 draws
 * IntroScreen directly. Any other id measures the window, applies an optional font scale, and
 * provides the nav controller, window size and density as composition locals. It then renders a
 * nested id-0 renderer inside those locals, so the outer renderer wraps the intro content.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.window.layout.WindowMetricsCalculator
import com.garrilia.media.MainActivity
import app.banner.LocalNavController.LocalNavHostController
import app.banner.DefaultWindowSize.windowSize as LocalWindowSize
import androidx.compose.ui.util.packFloats
import app.banner.WindowSize
import settings.Settings

class ContentRenderer(private val activity: MainActivity, private val rendererId: Int) {
    @Composable
    fun Render() {
        when (rendererId) {
            0 -> {
                IntroScreen(activity.snackbar)
            }
            else -> {
                // Reading the configuration subscribes this scope to configuration changes.
                LocalConfiguration.current
                val density = LocalDensity.current
                // Bounds come in pixels and are recomputed on each recomposition, so a rotation or
                // resize that recomposes this scope re-measures the window.
                val bounds = WindowMetricsCalculator.getOrCreate()
                    .computeCurrentWindowMetrics(activity).bounds.toComposeRect()
                // For example, 1080x2400 px at density 2.75 gives about 392.7x872.7 dp.
                val windowSize = density.run { Size(bounds.width, bounds.height).toDpSize() }
                val fontScale = activity.observeAsState(Settings.FONT_SCALE)
                var localDensity = LocalDensity.current
                // A value of -1.0 keeps the system font scale; any other value replaces only
                // fontScale and keeps the pixel density.
                if (fontScale.value != -1.0f) {
                    localDensity = Density(localDensity.density, fontScale.value)
                }
                CompositionLocalProvider(
                    LocalNavHostController provides activity,
                    LocalWindowSize provides WindowSize(packFloats(windowSize.width.value, windowSize.height.value)),
                    LocalDensity provides localDensity
                ) {
                    // The nested renderer must stay inside the provider so that IntroScreen reads
                    // the overridden locals.
                    ContentRenderer(activity, 0).Render()
                }
            }
        }
    }
}
