/*
 * Lets code in this package name Material 3's theme types without importing
 * androidx.compose.material3.
 */
package material

typealias ColorScheme = androidx.compose.material3.ColorScheme
typealias Typography = androidx.compose.material3.Typography
/**
 * This is Material 3's Shapes, not the androidx.compose.material one.
 */
typealias Shapes = androidx.compose.material3.Shapes
