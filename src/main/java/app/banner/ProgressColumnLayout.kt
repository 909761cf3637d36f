/*
 * Places the children measured by ProgressMeasurePolicy. The container goes at the origin; the
 * track, tick and label are each centred horizontally, and their vertical positions are measured
 * up from the container bottom by positionFraction.
 */
package app.banner

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

internal class ProgressColumnLayout(
  private val containerPlaceable: Placeable,
  private val containerWidth: Int,
  private val trackPlaceable: Placeable,
  private val containerHeight: Int,
  private val positionFraction: Float,
  private val tickPlaceable: Placeable?,
  private val labelPlaceable: Placeable?
) : (Placeable.PlacementScope) -> Unit {

  override fun invoke(scope: Placeable.PlacementScope) = scope.run {
    containerPlaceable.place(0, 0)
    val trackCenterX = (containerWidth / 2) -
      (trackPlaceable.width / 2)
    // The track's bottom edge sits positionFraction above the container bottom. For example, with
    // height 800, track height 56 and fraction 20.4, the result is 723.6, which rounds to 724.
    val thumbY = (containerHeight - trackPlaceable.height - positionFraction).roundToInt()
    trackPlaceable.place(trackCenterX, thumbY)
    // A null tick counts as width 0; the result is then unused because placement is skipped.
    val tickCenterX = (containerWidth / 2) - (tickPlaceable?.width ?: 0) / 2
    // The tick's top edge sits on the line the track ends at. For example, 800 - 20.4 = 779.6,
    // which rounds to 780.
    val tickY = (containerHeight - positionFraction).roundToInt()
    if (tickPlaceable != null) {
      tickPlaceable.place(tickCenterX, tickY)
    }
    val labelCenterX = (containerWidth / 2) -
      (labelPlaceable?.width ?: 0) / 2 // horizontally centered
    val labelY = (containerHeight - (labelPlaceable?.height ?: 0) - positionFraction).roundToInt()
    if (labelPlaceable != null) {
      labelPlaceable.place(labelCenterX, labelY)
    }
  }
}
