package app.theme

import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Shape

/** The theme's shape for compact single-line fields (a search box in a menu): its small shape. */
val Shapes.compact: Shape get() = small
