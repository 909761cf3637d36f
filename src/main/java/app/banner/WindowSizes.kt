package app.banner

import androidx.compose.runtime.ProvidableCompositionLocal

/** The window size of the app's content, as DefaultWindowSize holds it. */
@Suppress("UNCHECKED_CAST")
val LocalWindowSizeClass: ProvidableCompositionLocal<WindowSize>
    get() = DefaultWindowSize.windowSize as ProvidableCompositionLocal<WindowSize>

/** The class of the window's width. */
val WindowSize.widthClass: WindowSizeClass get() = WindowSize.widthClass(packedSize)

/** The class of the window's height. */
val WindowSize.heightClass: WindowSizeClass get() = WindowSize.heightClass(packedSize)

/** The width class of the window size packed in [packedSize]. */
fun sizeClassOf(packedSize: Long): SizeClass = WindowSize.widthClass(packedSize)
