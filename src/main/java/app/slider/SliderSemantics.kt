package app.slider

import O0.AccessibilityAction
import O0.SemanticsActions
import O0.SemanticsProperties
import O0.SemanticsPropertyReceiver

class SliderSemantics(private val enabled: Boolean, private val range: ClosedFloatingPointRange<Float>, private val step: Float, private val onValueChange: (Float) -> Unit, private val onValueChangeFinished: (() -> Unit)?) : (SemanticsPropertyReceiver) -> Unit {
    public override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (!this.enabled) {
            receiver.set(SemanticsProperties.Disabled, Unit)
        }
        // Progress action stays registered even when disabled; only the Disabled flag marks that
        // state.
        val k = SliderDragCallback(this.range, this.step, this.onValueChange, this.onValueChangeFinished)
        receiver.set(SemanticsActions.SetProgress, AccessibilityAction<Function1<Float, Boolean>>(null, k))
    }
}
