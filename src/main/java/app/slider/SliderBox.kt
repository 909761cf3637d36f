/*
 * Builds a slider inside a box whose width is known from its constraints. It derives the thumb's
 * pixel travel from that width and ThumbPadding, and keeps remembered states for the thumb offset
 * and a pending offset. Drags go to a DragTracker wrapping DragDeltaHandler case 0, which writes
 * those states and reports values through valueState. The input modifiers and the value's fraction
 * of the range are then passed to SliderLayout.
 */
package app.slider

import B.a0_2
import B.j_2
import D.l_2
import E.BoxWithConstraintsScope
import E7.e_2
import H7.h_2
import I0.LocalDensity
import Q.q0_2
import W.Composable
import W.MutableState
import W.mutableFloatStateOf
import W.remember
import W.rememberUpdatedState
import i0.Modifier
import i0.composed
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import n0.n_2
import app.compose.util.lerp

class SliderBox(private val range: ClosedFloatingPointRange<Float>, private val value: Float, private val sliderState: l_2, private val enabled: Boolean, private val rtl: Boolean, private val colors: q0_2, private val minPx: Float, private val maxPx: Float, private val steps: h_2, private val valueStart: Float, private val valueEnd: Float, private val reverse: Boolean, private val interaction: e_2, private val valueState: MutableState<(Float) -> Unit>, private val focusRequester: n_2, private val onFinished: () -> Unit) : @Composable BoxWithConstraintsScope.() -> Unit {
    companion object {
        /**
         * Maps a value to a pixel offset: its clamped fraction of the range is passed to lerp
         * between the two refs. For range 0..10 and value 5, the fraction is 0.5. A zero-length
         * range gives fraction 0.
         */
        fun scaleToOffset(range: ClosedFloatingPointRange<Float>, startRef: Ref.FloatRef, endRef: Ref.FloatRef, value: Float): Float {
            val rangeLength = range.endInclusive - range.start
            return lerp(
                startRef.element,
                endRef.element,
                (if (rangeLength == 0.0f) 0.0f else (value - range.start) / rangeLength).coerceIn(0.0f, 1.0f)
            )
        }
    }

    @Composable
    public override fun invoke(boxScope: BoxWithConstraintsScope) {
        val widthPx = boxScope.constraints.maxWidth.toFloat()
        val density = LocalDensity.current
        val thumbWidthPx = with(density) { ThumbPadding.toPx() }

        // Usable thumb travel in px, inset by the thumb padding
        val _thumbMax = Ref.FloatRef()
        // For width 320 and padding 24, max is 296 and min is 24. A box narrower than the padding
        // makes max 0, and then min is 0 too, so the thumb has no travel.
        _thumbMax.element = max(widthPx - thumbWidthPx, 0.0f)

        val _thumbMin = Ref.FloatRef()
        // Taking the min with max keeps start at or below end.
        _thumbMin.element = min(thumbWidthPx, _thumbMax.element)

        // Without keys, this initial offset is computed only on first composition. Later changes
        // to value or range do not reset it here.
        val thumbOffsetState = remember {
            mutableFloatStateOf(scaleToOffset(this.range, _thumbMin, _thumbMax, this.value))
        }

        val animatableOffset = remember {
            mutableFloatStateOf(0f)
        }

        // Keyed on the bounds and the range, so a width change builds a new tracker whose handler
        // captures the new refs and clamps to the new travel.
        val dragTracker = remember(_thumbMin.element, _thumbMax.element, this.range) {
            DragTracker(DragDeltaHandler(thumbOffsetState, animatableOffset, _thumbMin, _thumbMax, valueState, this.range, 0))
        }

        val scaleToOffsetRef: (Float) -> Float = remember(this.range, _thumbMin.element, _thumbMax.element) {
            SliderPositionMapper(this.range, _thumbMin, _thumbMax, 0)
        }

        DrawRangeTicks(scaleToOffsetRef, this.range, _thumbMin.element.._thumbMax.element, thumbOffsetState, this.value)
        // Wrapping the object in rememberUpdatedState lets the remembered drag-stop handler read
        // the latest one without being rebuilt.
        val onValueChangeFinishedState = rememberUpdatedState(j_2(this.focusRequester, dragTracker, this.onFinished, 5))

        val m = Modifier.composed(factory = SliderInputModifier(this.rtl, dragTracker, this.sliderState, widthPx, this.enabled, animatableOffset, thumbOffsetState, onValueChangeFinishedState, 0))
        val focused = dragTracker.state.value
        val onDragStopped = remember(onValueChangeFinishedState) {
            DragStopHandler(onValueChangeFinishedState, null, 0)
        }
        val dragModifier = a0_2.a(Modifier, dragTracker, this.rtl, this.sliderState, focused, onDragStopped, this.enabled, 32)
        // The value is clamped first, so a value outside the range still gives a fraction in 0..1.
        val coercedValue = this.value.coerceIn(this.range.start, this.range.endInclusive)
        val rangeLength = this.range.endInclusive - this.range.start
        val fraction = (if (rangeLength == 0.0f) 0.0f else (coercedValue - this.range.start) / rangeLength).coerceIn(0.0f, 1.0f)
        val finalModifier = m.then(dragModifier)
        // The fourth argument is the thumb travel length, end minus start.
        SliderLayout(this.rtl, fraction, this.colors, _thumbMax.element - _thumbMin.element, this.sliderState, finalModifier, this.minPx, this.maxPx, this.steps, this.valueStart, this.valueEnd, this.reverse, this.interaction)
    }
}
