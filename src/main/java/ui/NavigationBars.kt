package ui

import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The navigation items' mode for a bottom bar; 0 is the rail's. */
const val BottomBarMode = 1

/** The width of the side rail. */
val railWidth = 80.dp

/** The width of the side rail on the widest windows. */
val wideRailWidth = 240.dp

/** The shape of a message's action button. */
fun buttonShape(shapes: Shapes): Shape = shapes.small
