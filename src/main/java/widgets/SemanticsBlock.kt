package widgets

import kotlin.jvm.internal.Lambda

/**
 * Used as an empty semantics block, so the modifier chain gets a semantics node without extra
 * properties.
 */
class SemanticsBlock(arity: Int) : Lambda<Unit>(arity), Function1<O0.j_2, Unit> {
    // Adds no semantics properties.
    override fun invoke(receiver: O0.j_2) { }

    companion object {
        @JvmField val defaultSemantics = SemanticsBlock(1)
    }
}
