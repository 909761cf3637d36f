/*
 * Gives five of this package's types second names; StrokeStyle, for one, means MutexStateHolder.
 */
package app.banner

typealias BannerDuration = SnackbarDuration
typealias BannerResult = SnackbarResult
typealias SizeClass = WindowSizeClass
typealias StrokeStyle = MutexStateHolder
typealias BarOffsetTracker = SliderNestedScroll
