/*
 * Measures a layout whose children are identified by index: 0 is the track, 1 the label, an
 * optional tick, then an optional thumb. The container takes the minimum constraint size. The
 * track and tick share the width left beside the thumb, and ProgressLabelLayout does the
 * placement.
 */
package app.banner

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

internal object ProgressLayoutPolicy : MeasurePolicy {

  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints
  ): MeasureResult {
    val containerWidth = constraints.minWidth
    val containerHeight = constraints.minHeight

    // With four children, index 2 is always the tick. With three, it is the tick only if its
    // layoutId matches; otherwise there is no tick.
    val tickMeasurable = if (measurables.size == 4) {
      measurables[2]
    } else if (
      measurables.size == 3 &&
      measurables[2].layoutId == "_layout_id_progress_bar"
    ) {
      measurables[2]
    } else {
      null
    }
    // For example, with three children and no matching id, the tick is null and the thumb is read
    // from index 2. With only two children there is no thumb.
    val trackIndex = if (tickMeasurable == null) 2 else 3
    val thumbMeasurable = measurables.getOrNull(trackIndex)
    val thumbPlaceable = thumbMeasurable?.measure(constraints.copy(minWidth = 0))

    // the track and the progress bar share the width beside the thumb
    val thumbWidth = thumbPlaceable?.width ?: 0
    // Fixes the width exactly. For example, a 400-wide container with a 48-wide thumb gives 352.
    val fullBarConstraints = constraints.copy(
      minWidth = containerWidth - thumbWidth,
      maxWidth = containerWidth - thumbWidth,
      minHeight = 0
    )
    val tickPlaceable = tickMeasurable?.measure(fullBarConstraints)
    val trackPlaceable = measurables[0].measure(fullBarConstraints)

    // The label may use at most 80% of the track width. For example, 352 × 0.8 = 281.6, which
    // rounds to 282.
    val trackProgressWidth = (trackPlaceable.width * 0.8f).roundToInt()

    val labelPlaceable = measurables[1]
      .measure(fullBarConstraints.copy(minWidth = 0, maxWidth = trackProgressWidth, minHeight = 0))
    val layoutFn = ProgressLabelLayout(
      thumbPlaceable, trackPlaceable, labelPlaceable,
      containerHeight, this@measure, tickPlaceable
    )
    return layout(containerWidth, containerHeight, emptyMap(), layoutFn)
  }
}
