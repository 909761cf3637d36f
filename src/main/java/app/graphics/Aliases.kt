/*
 * Lets app code name Compose's graphics Color type from this package.
 */
package app.graphics

typealias Color = androidx.compose.ui.graphics.Color
