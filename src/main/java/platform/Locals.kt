/*
 * Exposes Compose's LocalHapticFeedback as a static field that Java code can read.
 */
package platform

object Locals {
    @JvmField val LocalHapticFeedback = androidx.compose.ui.platform.LocalHapticFeedback
}
