/*
 * Turns a drag delta into a new slider value, or places measured children in a box, depending on
 * caseId. Cases 0 and 1 add the delta and any pending press offset to the thumb offset state and
 * clear the pending part. They then clamp the result to the track bounds held in two FloatRefs,
 * map it to a fraction and then to a value in the range, and pass that value to the callback read
 * from a State. Any other caseId places each Placeable against the Measurable at the same index.
 * The constructor parameters are cast to different types in each case, so their names fit only
 * some cases.
 */
package app.slider

import E.placeInBox
import E.r_2
import F0.Measurable
import F0.MeasureScope
import F0.Placeable
import Q.calcFraction
import W.MutableFloatState
import W.State
import java.io.Serializable
import kotlin.jvm.internal.Ref
import app.compose.util.lerp

/**
 * Each field is cast per case, so a caller must pass objects matching the types that its chosen
 * caseId casts to, or invoke throws ClassCastException.
 */
class DragDeltaHandler(
    private val onValueChange: Any?,
    private val onValueChangeFinished: Any?,
    private val trackStart: Any?,
    private val trackStrokeWidth: Serializable,
    private val startTargetValue: Any?,
    private val targetValue: Any?,
    private val caseId: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(arg: Any?) {
        when (this.caseId) {
            0 -> {
                // The argument must be a Number, the pixel delta of one drag step.
                val delta = (arg as Number).toFloat()
                val offsetState = this.onValueChange as MutableFloatState
                val offset = offsetState.floatValue + delta
                val pressOffsetState = this.onValueChangeFinished as MutableFloatState
                // The pending press offset is folded in once and reset to zero at the next step,
                // so a later delta does not add it again.
                offsetState.floatValue = pressOffsetState.floatValue + offset
                pressOffsetState.floatValue = 0.0f
                val minRef = this.trackStart as Ref.FloatRef
                val maxRef = this.trackStrokeWidth as Ref.FloatRef
                // The unclamped offset stays in the state, so dragging past an end and back must
                // first undo the overshoot before the value moves.
                val coercedOffset = offsetState.floatValue.coerceIn(minRef.element, maxRef.element)
                val callback = (this.startTargetValue as State<(Float) -> Unit>).value
                val range = this.targetValue as ClosedFloatingPointRange<Float>
                // Map the clamped pixel offset back into the value range
                val trackLength = maxRef.element - minRef.element
                // With min 10 and max 110, an offset of 60 gives (60 - 10) / 100 = 0.5. Equal
                // bounds give fraction 0 instead of dividing by zero.
                val fraction = (if (trackLength == 0.0f) 0.0f else (coercedOffset - minRef.element) / trackLength).coerceIn(0.0f, 1.0f)
                // For range 0..20 and fraction 0.5 this gives 20 * 0.5 + 0.5 * 0 = 10.
                callback(range.endInclusive * fraction + (1 - fraction) * range.start)
            }
            1 -> {
                val delta = (arg as Number).toFloat()
                val offsetState = this.onValueChange as MutableFloatState
                val offset = offsetState.floatValue + delta
                val pressOffsetState = this.onValueChangeFinished as MutableFloatState
                offsetState.floatValue = pressOffsetState.floatValue + offset
                pressOffsetState.floatValue = 0.0f
                val minRef = this.trackStart as Ref.FloatRef
                val maxRef = this.trackStrokeWidth as Ref.FloatRef
                val coercedOffset = offsetState.floatValue.coerceIn(minRef.element, maxRef.element)
                val callback = (this.startTargetValue as State<(Float) -> Unit>).value
                val range = this.targetValue as ClosedFloatingPointRange<Float>
                // Same steps as case 0, but the fraction and the value come from calcFraction and
                // lerp.
                val fraction = calcFraction(minRef.element, maxRef.element, coercedOffset)
                callback(lerp(range.start, range.endInclusive, fraction))
            }
            else -> {
                // Places every measured child inside the box bounds
                val placementScope = arg as Placeable.PlacementScope
                // A null entry in this array fails the non-null cast below.
                val placeables = this.onValueChange as Array<Placeable?>
                var index = 0
                for (placeable in placeables) {
                    placementScope.placeInBox(
                        placeable as Placeable,
                        (this.onValueChangeFinished as List<*>)[index] as Measurable,
                        (this.trackStart as MeasureScope).layoutDirection,
                        (this.trackStrokeWidth as Ref.IntRef).element,
                        (this.startTargetValue as Ref.IntRef).element,
                        (this.targetValue as r_2).a
                    )
                    // The index keeps each Placeable paired with the Measurable at the same
                    // position in the list.
                    index++
                }
            }
        }
    }
}
