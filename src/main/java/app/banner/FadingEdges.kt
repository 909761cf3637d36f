/*
 * Draws one gradient rectangle with DstOut blending over the chosen edge, so the content under it
 * is erased fully at the edge and left untouched where the gradient turns clear.
 */
package app.banner

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

/**
 * Fades the drawn content out toward its top edge ([top]) or its bottom edge over the edge's
 * length (a tenth of the height, at most 24 dp), as a list's fading edges do (ActionLambda kind 1,
 * over an offscreen layer, kind 0).
 */
fun ContentDrawScope.drawEdge(top: Boolean) {
    // Example: a 300 px tall area gives 30 px, unless 24 dp converts to fewer pixels on this
    // screen, in which case that smaller value is used.
    val length = minOf(size.height / 10, 24.dp.toPx())
    // An area with no height gives no edge length, and nothing is drawn.
    if (length <= 0f) return
    val startY = if (top) 0f else size.height - length
    // With DstOut the opaque black end is where the content vanishes, so black sits at the edge
    // and transparent lies inward.
    val colors = if (top) listOf(Color.Black, Color.Transparent) else listOf(Color.Transparent, Color.Black)
    drawRect(
        brush = Brush.verticalGradient(colors, startY = startY, endY = startY + length),
        topLeft = androidx.compose.ui.geometry.Offset(0f, startY),
        size = size.copy(height = length),
        blendMode = BlendMode.DstOut,
    )
}
