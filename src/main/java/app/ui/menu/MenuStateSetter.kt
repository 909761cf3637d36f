/*
 * Writes into menuState a value fixed by kind: kinds 0, 2 and 3 set true, kinds 1, 4 and 5 set
 * false, kind 6 sets null, and kind 7 or any other kind flips the stored Boolean.
 */
package app.ui.menu

import app.ui.menu.SelectAllAction

class MenuStateSetter(
    val menuState: W.Z_2<Any?>,
    val kind: Int
) : T7.a_2 {
    override operator fun invoke(): Any? {
        val a1 = menuState
        when (kind) {
            0 -> {
                menuState.setValue(true)
            }
            1 -> {
                menuState.setValue(false)
            } 2 -> {
                menuState.setValue(true)
            } 3 -> {
                menuState.setValue(true)
            } 4 -> {
                menuState.setValue(false)
            } 5 -> {
                menuState.setValue(false)
            } 6 -> {
                val anonymousObject = SelectAllAction.instance
                a1.setValue(null)
            } 7 -> {
                // The stored value must be a Boolean; while the null set by kind 6 is stored, this
                // cast throws.
                a1.setValue(!(a1.getValue() as Boolean))
            } else -> {
                a1.setValue(!(a1.getValue() as Boolean))
            }
        }
        return H7.o_2.a
    }
}
