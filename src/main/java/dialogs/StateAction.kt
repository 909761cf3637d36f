/*
 * Turns slider minutes into milliseconds on click: 14.6 rounds to 15 and passes 900000L, computed
 * as a Long so it cannot overflow Int.
 */
package dialogs

import androidx.compose.runtime.MutableFloatState
import kotlin.math.roundToInt

/** The sleep timer's Start (kind 4): passes the chosen minutes, rounded, as milliseconds. */
@Suppress("UNCHECKED_CAST")
class StateAction(val callback: Function1<*, Unit>, val minutes: MutableFloatState, val kind: Int) : () -> Unit {
    override fun invoke() {
        (callback as (Any?) -> Unit)(minutes.floatValue.roundToInt() * 60_000L)
    }
}
