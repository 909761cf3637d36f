/*
 * Handles a request for a new value: it clamps the value into the range and reports whether it
 * differs from the starting value.
 */
package app.slider

class SliderDragCallback(private val range: ClosedFloatingPointRange<Float>, private val valueAtStart: Float, private val onValueChange: (Float) -> Unit, private val onValueChangeFinished: (() -> Unit)?) : (Float) -> Boolean {
    public override fun invoke(floatValue: Float): Boolean {
        val k = floatValue.coerceIn(this.range.start, this.range.endInclusive)
        // With range 0..10 and valueAtStart 10, a request of 15 clamps to 10 and returns false
        // with no callbacks.
        return if (k == this.valueAtStart) {
            false
        } else {
            this.onValueChange(k)
            // The finish callback runs right after the change, so one request completes a whole
            // edit.
            this.onValueChangeFinished?.invoke()
            true
        }
    }
}
