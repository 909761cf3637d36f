/*
 * A layout-result callback that does nothing, kept as two shared instances that differ only in
 * kind.
 */
package app.ui.playlist

import app.ui.text.LayoutResult
import kotlin.jvm.internal.Lambda

class ItemLambda(arity: Int, val kind: Int) : Lambda<Unit>(arity), (LayoutResult) -> Unit {

    // Both variants ignore the layout result.
    override fun invoke(it: LayoutResult) {
    }

    companion object {
        @JvmField
        val noOp = ItemLambda(1, 0)

        @JvmField
        val noOpItem = ItemLambda(1, 1)
    }
}
