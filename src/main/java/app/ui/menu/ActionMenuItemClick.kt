/*
 * Calls onAction with action and then sets showActionMenu to false, so the flag is cleared after
 * each action; both kind branches do the same.
 */
package app.ui.menu

class ActionMenuItemClick(
    val onAction: T7.c_2,
    val action: SelectionModel?,
    val showActionMenu: W.Z_2<Any?>,
    val kind: Int
) : T7.a_2 {
    override operator fun invoke(): Any? {
        val f1 = showActionMenu
        when (kind) {
            0 -> {
                onAction.invoke(action)
                f1.setValue(false)
            }
            else -> {
                onAction.invoke(action)
                f1.setValue(false)
            }
        }
        return H7.o_2.a
    }
}
