/*
 * Provides one shared one-argument block over SemanticsPropertyReceiver, defaultSemantics, which
 * ChipContainerContent passes to O0.k.a.
 */
package widgets

import kotlin.jvm.internal.Lambda

class SemanticsBlock(arity: Int) : Lambda<Unit>(arity), Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit> {
    // Adds no semantics properties.
    override fun invoke(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver) { }

    companion object {
        @JvmField val defaultSemantics = SemanticsBlock(1)
    }
}
