/*
 * Places the children measured by ProgressLayoutPolicy. The optional thumb sits at the left edge,
 * and the track fills the width to its right from the top. The label and tick are centred on the
 * track and anchored to the bottom of the outer height.
 */
package app.banner

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

internal class ProgressLabelLayout(
  private val thumbPlaceable: Placeable?,
  private val trackPlaceable: Placeable,
  private val labelPlaceable: Placeable,
  private val outerHeight: Int,
  private val measureScope: MeasureScope,
  private val tickPlaceable: Placeable?
) : (Placeable.PlacementScope) -> Unit {

  override fun invoke(placementScope: Placeable.PlacementScope) {
    with(placementScope) {
      val thumbWidth = thumbPlaceable?.width ?: 0
      trackPlaceable.place(thumbWidth, 0)

      // With thumb 48, track 300 and label 100, this gives 48 + 150 - 50 = 148.
      val labelX = (thumbWidth + trackPlaceable.width / 2) -
        labelPlaceable.width / 2 // horizontally centered on the track
      // The bottom gap is the dp value of 40 pixels, rounded. At density 2.0 that is 20, so the
      // label ends 20 pixels above the bottom.
      val labelY = outerHeight - labelPlaceable.height -
        measureScope.run { 40.toDp().value.roundToInt() }
      labelPlaceable.place(labelX, labelY)

      if (thumbPlaceable != null) {
        thumbPlaceable.place(0, 0)
      }

      // Centred on the track, offset by the thumb width so the tick lines up with the track.
      val tickX = (thumbWidth + trackPlaceable.width / 2) - (tickPlaceable?.width ?: 0) / 2
      // The tick's bottom edge meets the bottom of the outer height.
      val tickY = outerHeight - (tickPlaceable?.height ?: 0)
      if (tickPlaceable != null) {
        tickPlaceable.place(tickX, tickY)
      }
    }
  }
}
