/*
 * Maps a value to a pixel offset between two FloatRefs. Case 0 uses SliderBox.scaleToOffset, which
 * clamps the fraction and handles an empty range. Any other caseId uses calcFraction and lerp
 * instead.
 */
package app.slider

import Q.calcFraction
import kotlin.jvm.internal.Ref
import app.compose.util.lerp

class SliderPositionMapper(private val range: ClosedFloatingPointRange<Float>, private val startRef: Ref.FloatRef, private val endRef: Ref.FloatRef, private val caseId: Int) : (Float) -> Float {
    public override fun invoke(value: Float): Float {
        return when (this.caseId) {
            // The refs are read on each call, so later writes to them take effect.
            0 -> SliderBox.scaleToOffset(this.range, this.startRef, this.endRef, value)
            else -> lerp(
                this.startRef.element,
                this.endRef.element,
                calcFraction(this.range.start, this.range.endInclusive, value)
            )
        }
    }
}
