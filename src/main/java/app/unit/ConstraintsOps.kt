/*
 * Gives measure code plain function access to a Constraints' bounds, plus a copy whose named
 * arguments default to the original's, so a caller overrides only the bounds it changes.
 */
package app.unit

import androidx.compose.ui.unit.Constraints

/** Reads and copies layout [Constraints] (the measure policies of app.ui.choice use it). */
object ConstraintsOps {
    fun maxWidth(constraints: Constraints): Int = constraints.maxWidth

    fun maxHeight(constraints: Constraints): Int = constraints.maxHeight

    fun minHeight(constraints: Constraints): Int = constraints.minHeight

    /**
     * Constraints rejects negative values and any minimum above its maximum, so the values passed
     * must keep each min at or below its max.
     */
    fun copy(
        constraints: Constraints,
        minWidth: Int = constraints.minWidth,
        maxWidth: Int = constraints.maxWidth,
        minHeight: Int = constraints.minHeight,
        maxHeight: Int = constraints.maxHeight
    ): Constraints = constraints.copy(minWidth, maxWidth, minHeight, maxHeight)
}
