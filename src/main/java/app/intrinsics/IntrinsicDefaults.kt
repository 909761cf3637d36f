/*
 * Computes a measure policy's intrinsic sizes by MeasurePolicy's default algorithm. Each method
 * wraps the policy in Default and calls the interface's own intrinsic method, which measures the
 * children through measure. A policy that overrides its intrinsics can call back here to get the
 * default result.
 */
package app.intrinsics

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/** The default intrinsic sizes of a [MeasurePolicy]: its children measured through the policy's own measure. */
object IntrinsicDefaults {
    /**
     * The given width is the fixed constraint; the result is the height that the measure pass
     * reports.
     */
    fun maxHeight(policy: MeasurePolicy, scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int =
        with(Default(policy)) { scope.maxIntrinsicHeight(measurables, width) }

    fun maxWidth(policy: MeasurePolicy, scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int =
        with(Default(policy)) { scope.maxIntrinsicWidth(measurables, height) }

    fun minHeight(policy: MeasurePolicy, scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int =
        with(Default(policy)) { scope.minIntrinsicHeight(measurables, width) }

    fun minWidth(policy: MeasurePolicy, scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int =
        with(Default(policy)) { scope.minIntrinsicWidth(measurables, height) }

    // Measures like the policy but keeps MeasurePolicy's default intrinsics.
    private class Default(private val policy: MeasurePolicy) : MeasurePolicy {
        /**
         * Only measure is forwarded, so the interface's default intrinsics run instead of any
         * override on policy, which would otherwise loop back here.
         */
        override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
            with(policy) { measure(measurables, constraints) }
    }
}
