/*
 * Sets a slider's accessibility semantics. It marks the node disabled when needed and always
 * installs a SetProgress action, even for a disabled slider.
 */
package app.slider

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SliderSemantics(private val enabled: Boolean, private val range: ClosedFloatingPointRange<Float>, private val step: Float, private val onValueChange: (Float) -> Unit, private val onValueChangeFinished: (() -> Unit)?) : (SemanticsPropertyReceiver) -> Unit {
    public override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (!this.enabled) {
            receiver.set(SemanticsProperties.Disabled, Unit)
        }
        // The step field is passed as the callback's valueAtStart, so a request that clamps to it
        // returns false and changes nothing.
        val k = SliderDragCallback(this.range, this.step, this.onValueChange, this.onValueChangeFinished)
        // The action has a null label, and its handler's Boolean result tells accessibility
        // services whether the value changed.
        receiver.set(SemanticsActions.SetProgress, AccessibilityAction<Function1<Float, Boolean>>(null, k))
    }
}
