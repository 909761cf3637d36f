/*
 * Draws a range slider track by passing every captured constructor argument, unchanged and in the
 * same order, to DrawRangeSliderTrack.
 */
package app.slider

import E7.e_2
import H7.h_2
import Q.q0_2
import W.Composable
import i0.Modifier

class SliderContent(private val modifier: Modifier, private val colors: q0_2, private val enabled: Boolean, private val minPx: Float, private val maxPx: Float, private val trackStartPx: Float, private val trackEndPx: Float, private val steps: h_2, private val valueStart: Float, private val valueEnd: Float, private val rtl: Boolean, private val interactionSource: e_2) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        // Recomposition reuses these fields, so new arguments need a new instance.
        DrawRangeSliderTrack(modifier, colors, enabled, minPx, maxPx, trackStartPx, trackEndPx, steps, valueStart, valueEnd, rtl, interactionSource)
    }
}
