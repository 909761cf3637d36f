/*
 * Places up to six measured items in a row of the given height: an optional first item at x 0, an
 * optional second item pushed to x spacing minus its width, a stacked title, content and subtitle
 * column starting after the first item plus paddingStart, and an optional last item at y height,
 * below the row.
 */
package app.ui.choice

import app.layout.Placeable
import app.layout.PlacementScope

class LayoutPlacementLambda(
    private val centerVertically: Boolean,
    private val height: Int,
    private val firstPlaceable: Placeable?,
    private val secondPlaceable: Placeable?,
    private val spacing: Int,
    private val paddingStart: Int,
    private val thirdPlaceable: Placeable?,
    private val contentPlaceable: Placeable,
    private val fourthPlaceable: Placeable?,
    private val lastPlaceable: Placeable?,
) : (PlacementScope) -> Unit {
    override fun invoke(layout: PlacementScope) {
        // With centerVertically false each item is centered: height 72 and a 24 high first item
        // give y 36 - 12 = 24; with it true the row's items sit at y 0.
        val targetY = (height / 2) - ((firstPlaceable?.height ?: 0) / 2)
        val iconY = if (centerVertically) 0 else targetY
        firstPlaceable?.let { layout.run { it.placeRelative(0, iconY) } }
        val actionY = if (centerVertically) {
            0
        } else {
            (height / 2) - ((secondPlaceable?.height ?: 0) / 2)
        }
        // Clamped to 0..spacing, so an item wider than spacing starts at x 0.
        val actionX = (spacing - (secondPlaceable?.width ?: 0)).coerceIn(0, spacing)
        secondPlaceable?.let { layout.run { it.placeRelative(actionX, actionY) } }
        val textXStart = if (firstPlaceable == null) 0 else firstPlaceable.width + paddingStart
        val titleTop = if (centerVertically) {
            0
        } else {
            val total = (thirdPlaceable?.height ?: 0) + contentPlaceable.height + (fourthPlaceable?.height ?: 0)
            (height / 2) - (total / 2)
        }
        thirdPlaceable?.let { layout.run { it.placeRelative(textXStart, titleTop) } }
        val contentTop = titleTop + (thirdPlaceable?.height ?: 0)
        layout.run { contentPlaceable.placeRelative(textXStart, contentTop) }
        val subtitleTop = contentTop + contentPlaceable.height
        fourthPlaceable?.let { layout.run { it.placeRelative(textXStart, subtitleTop) } }
        lastPlaceable?.let { layout.run { it.placeRelative(0, height) } }
    }
}
