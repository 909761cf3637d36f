/*
 * Reports a delegated value's loading state as 0, 1 or 2, reading it as a map when [kind] is 0 and
 * as a list otherwise.
 */
package app.ui.menu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// 0 = not loaded, 1 = empty, 2 = has content
class DataStateType(dataDelegate: MutableState<*>, val kind: Int) :
    Function0<Int> {
    val dataDelegate: State<*> = dataDelegate

    /**
     * Each call reads the value again, so the result follows later writes to the same
     * MutableState.
     */
    override fun invoke() = when (kind) {
        0 -> when {
            dataDelegate.value == null -> 0
            (dataDelegate.value as Map<*, *>?)?.isNotEmpty() == true -> 2
            else -> 1
        }
        else -> when {
            dataDelegate.value == null -> 0
            (dataDelegate.value as List<*>?)?.isEmpty() == true -> 1
            else -> 2
        }
    }
}
