/*
 * Composable content that calls SliderLayout with every captured constructor argument, passed by
 * position in constructor order.
 */
package app.slider

import D.l_2
import E7.e_2
import H7.h_2
import Q.q0_2
import W.Composable
import i0.Modifier

class SliderTrackContent(private val enabled: Boolean, private val valueStart: Float, private val colors: q0_2, private val valueEnd: Float, private val sliderState: l_2, private val modifier: Modifier, private val minPx: Float, private val maxPx: Float, private val steps: h_2, private val thumbWidth: Float, private val trackHeight: Float, private val rtl: Boolean, private val interaction: e_2) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        // This order differs from SliderBox's call, whose first arguments are rtl and a fraction.
        // Any parameter change must follow SliderLayout's order.
        SliderLayout(enabled, valueStart, colors, valueEnd, sliderState, modifier, minPx, maxPx, steps, thumbWidth, trackHeight, rtl, interaction)
    }
}
