/*
 * Measure policy for the enabled branch of ProgressIndicators.progressIndicator. It reads the
 * animated height and the value state to compute positionFraction, which shortens the first child
 * and shifts the others upward. It writes the height of the optional label child into context.
 * progressIndicator animates that height into animatedHeight, so each pass feeds the next.
 */
package app.banner

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/** [MeasurePolicy] for [ProgressIndicators.progressIndicator]. */
internal class ProgressMeasurePolicy(
  private val animatedHeight: State<Float>,
  private val value: MutableFloatState,
  private val context: MutableFloatState
) : MeasurePolicy {
  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints
  ): MeasureResult {
    val outerWidth = constraints.minWidth
    val outerHeight = constraints.minHeight
    // Exactly 0 disables the offset. Otherwise, for example, animated 120 minus value 30 gives 90.
    val positionFraction =
      if (animatedHeight.value == 0f) 0f else animatedHeight.value - value.floatValue
    // For example, 800 - 90 = 710. The first child is forced to exactly this height.
    val trackHeight = outerHeight - positionFraction.roundToInt()
    val thumbPlaceable = measurables[0].measure(
      constraints.copy(
        minHeight = trackHeight,
        maxHeight = trackHeight
      )
    )
    val trackPlaceable = measurables[1].measure(constraints.copy(minWidth = 0, minHeight = 0))
    val tickMeasurable = measurables.getOrNull(2)
    // The third child is optional. When its layoutId matches, it becomes the tick and the label is
    // null; otherwise it is the label. With no label, context becomes NaN, which progressIndicator
    // animates toward 0.
    val labelPlaceable = tickMeasurable?.measure(constraints.copy(minHeight = 0))
    val tickPlaceable =
      if (tickMeasurable?.layoutId == "_layout_id_progress_bar")
        labelPlaceable
      else null
    val theLabelPlaceable = if (
      labelPlaceable != null &&
      tickMeasurable?.layoutId == "_layout_id_progress_bar"
    ) null else labelPlaceable

    // the measured height becomes the target of the animated offset
    context.floatValue = theLabelPlaceable?.height?.toFloat() ?: Float.NaN
    // The arguments are positional: theLabelPlaceable fills ProgressColumnLayout's tickPlaceable
    // slot, and tickPlaceable fills its labelPlaceable slot.
    val layoutResult = ProgressColumnLayout(
      thumbPlaceable, outerWidth, trackPlaceable, outerHeight,
      positionFraction, theLabelPlaceable, tickPlaceable
    )
    return layout(
      width = outerWidth,
      height = outerHeight,
      alignmentLines = emptyMap(),
      placementBlock = layoutResult
    )
  }
}
