/*
 * Sets a constrained element's width and then its height in one call.
 */
package main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Sets the constrained element's [width] and [height] at once. */
fun ConstrainScope.dimensions(width: Dimension, height: Dimension) {
    this.width = width
    this.height = height
}
