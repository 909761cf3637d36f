/*
 * Measures and lays out a list row: measurables[0] is the main text, and each non-null slot claims
 * the next measurable in the fixed order titleSlot, actionSlot, leadingSlot, trailingSlot,
 * subtitleSlot. The first two are measured freely, the next two and the main text share the width
 * left between them, and placement goes to LayoutPlacementLambda. Intrinsic sizes are delegated to
 * IntrinsicDefaults.
 */
package app.ui.choice

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.unit.Constraints
import app.intrinsics.IntrinsicDefaults
import app.layout.IntrinsicScope
import app.layout.Measurable
import app.layout.MeasurePolicy
import app.layout.MeasureResult
import app.layout.MeasureScope
import app.unit.ConstraintsOps

class TextButtonMeasurePolicy(
    private val titleSlot: (@Composable () -> Unit)?,
    private val actionSlot: (@Composable () -> Unit)?,
    private val leadingSlot: (@Composable () -> Unit)?,
    private val trailingSlot: (@Composable () -> Unit)?,
    private val subtitleSlot: (@Composable () -> Unit)?,
    private val centerTitle: Boolean,
) : MeasurePolicy {
    override fun IntrinsicScope.maxIntrinsicHeight(measurables: List<IntrinsicMeasurable>, size: Int): Int {
        return IntrinsicDefaults.maxHeight(this@TextButtonMeasurePolicy, this, measurables, size)
    }

    override fun IntrinsicScope.maxIntrinsicWidth(measurables: List<IntrinsicMeasurable>, size: Int): Int {
        return IntrinsicDefaults.maxWidth(this@TextButtonMeasurePolicy, this, measurables, size)
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val width = ConstraintsOps.maxWidth(constraints)
        val leadingPadding = ItemLayoutDefaults.paddingStart.roundToPx()
        val trailingPadding = ItemLayoutDefaults.paddingEnd.roundToPx()
        var idx = 0
        // Dropping the min width and height lets children measure smaller than the row.
        val contentConstraints = ConstraintsOps.copy(constraints, minWidth = 0, minHeight = 0)
        val iconPlaceable = if (titleSlot != null) measurables[++idx].measure(contentConstraints) else null
        val actionPlaceable = if (actionSlot != null) measurables[++idx].measure(contentConstraints) else null
        // Width left for text: with width 360, a 24 px icon, a 48 px action and both paddings at
        // 16 px, this is 360 - 40 - 64 = 256; the next line clamps it to 0..width.
        val textWidth = width - (if (iconPlaceable == null) 0 else iconPlaceable.width + leadingPadding) - (if (actionPlaceable == null) 0 else actionPlaceable.width + trailingPadding)
        val textConstraints = ConstraintsOps.copy(constraints, minWidth = 0, maxWidth = textWidth.coerceIn(0, width), minHeight = 0)
        val titlePlaceable = if (leadingSlot != null) measurables[++idx].measure(textConstraints) else null
        val subtitlePlaceable = if (trailingSlot != null) measurables[++idx].measure(textConstraints) else null
        // This reads the entry after the last one claimed, without advancing idx.
        val bodyOffsetEnd = if (subtitleSlot != null) measurables[idx + 1].measure(contentConstraints) else null
        // The main text is measured last, with the narrowed text constraints.
        val mainPlaceable = measurables[0].measure(textConstraints)
        val textHeight = (titlePlaceable?.height ?: 0) + mainPlaceable.height + (subtitlePlaceable?.height ?: 0)
        // The min height constraint takes part in the max, so the row is never shorter than it.
        val height = maxOf(iconPlaceable?.height ?: 0, textHeight, actionPlaceable?.height ?: 0, ConstraintsOps.minHeight(constraints))
        // With mediumHeight at 56 px the threshold is 67.2, so a 72 px row turns this on unless
        // centerTitle is set; it is passed as the placement's centerVertically flag.
        val multiline = !centerTitle && height > 1.2f * ItemLayoutDefaults.mediumHeight.toPx()
        // Content from subtitleSlot adds its height below the row, where the placement puts it at
        // y height.
        val totalHeight = height + (bodyOffsetEnd?.height ?: 0)
        return layout(
            width,
            totalHeight,
            emptyMap(),
            LayoutPlacementLambda(multiline, height, iconPlaceable, actionPlaceable, width, leadingPadding, titlePlaceable, mainPlaceable, subtitlePlaceable, bodyOffsetEnd)
        )
    }

    override fun IntrinsicScope.minIntrinsicHeight(measurables: List<IntrinsicMeasurable>, size: Int): Int {
        return IntrinsicDefaults.minHeight(this@TextButtonMeasurePolicy, this, measurables, size)
    }

    override fun IntrinsicScope.minIntrinsicWidth(measurables: List<IntrinsicMeasurable>, size: Int): Int {
        return IntrinsicDefaults.minWidth(this@TextButtonMeasurePolicy, this, measurables, size)
    }
}
