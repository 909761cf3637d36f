@file:Suppress("UNCHECKED_CAST")

package app.banner

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

/** The window size of the app's content, as DefaultWindowSize holds it. */
val LocalWindowSizeClass: ProvidableCompositionLocal<WindowSize>
    get() = DefaultWindowSize.windowSize as ProvidableCompositionLocal<WindowSize>

/** The class of the window's width. */
val WindowSize.widthClass: WindowSizeClass get() = WindowSize.widthClass(packedSize)

/** The class of the window's height. */
val WindowSize.heightClass: WindowSizeClass get() = WindowSize.heightClass(packedSize)

/** The width class of the window size packed in [packedSize]. */
fun sizeClassOf(packedSize: Long): SizeClass = WindowSize.widthClass(packedSize)

/** This size less [width] and [height]: the room left beside a rail or above a bar. */
fun WindowSize.offsetBy(width: Float = 0f, height: Float = 0f): WindowSize =
    WindowSize(WindowSize.offsetBy(width, height, 0, packedSize))

/** The navigation host of the main destinations; reading it without a provider throws. */
val LocalHostController: ProvidableCompositionLocal<NavHostController> =
    staticCompositionLocalOf(DefaultProvider(0) as () -> NavHostController)
