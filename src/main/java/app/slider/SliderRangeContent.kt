/*
 * Composable content that shows a RangeSlider by passing every captured constructor argument
 * through without change.
 */
package app.slider

import D.l_2
import E7.e_2
import H7.h_2
import Q.q0_2
import W.Composable
import i0.Modifier

class SliderRangeContent(private val valueStart: Float, private val onValueChange: (Float) -> Unit, private val modifier: Modifier, private val enabled: Boolean, private val range: ClosedFloatingPointRange<Float>, private val onValueChangeFinished: (() -> Unit)?, private val sliderState: l_2, private val colors: q0_2, private val minPx: Float, private val maxPx: Float, private val steps: h_2, private val thumbWidth: Float, private val trackHeight: Float, private val rtl: Boolean, private val interaction: e_2) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        // Arguments are passed by position, so the constructor order must match RangeSlider's
        // parameter order. The optional finish callback is passed as is, including null.
        RangeSlider(valueStart, onValueChange, modifier, enabled, range, onValueChangeFinished, sliderState, colors, minPx, maxPx, steps, thumbWidth, trackHeight, rtl, interaction)
    }
}
