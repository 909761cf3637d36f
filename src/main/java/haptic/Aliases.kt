/*
 * Lets this package name Compose's HapticFeedback without the full path.
 */
package haptic

typealias HapticFeedback = androidx.compose.ui.hapticfeedback.HapticFeedback
