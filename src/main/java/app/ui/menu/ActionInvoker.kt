/*
 * Calls onAction with item on each invoke; every value of kind reaches the same call, so kind
 * changes nothing.
 */
package app.ui.menu

class ActionInvoker(
    val onAction: T7.c_2,
    val item: SelectionModel?,
    val kind: Int
) : T7.a_2 {
    override operator fun invoke(): Any? {
        when (kind) {
            0, 1, 2 -> {
                onAction.invoke(item)
            } else -> {
                onAction.invoke(item)
            }
        }
        return H7.o_2.a
    }
}
