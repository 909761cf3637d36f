/*
 * Holds one of two click actions, chosen by the constructor. In the first, primary and delegate
 * hold a selection model and the order menu flag; in the second, they hold the window size and the
 * details index.
 */
package app.ui.menu

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.banner.WindowSize
import app.chip.size
import app.core.CompactWindowSize

// Toggles the sort direction, or closes the details pane once the window is no larger than the compact size.
class MenuToggleAction : () -> Unit {
    val kind: Int
    val primary: Any?
    val flag: Boolean
    val delegate: MutableState<*>

    constructor(resolver: SelectionModel, showOrderMenu: MutableState<Boolean>, flag: Boolean) {
        kind = 0
        primary = resolver
        this.flag = flag
        delegate = showOrderMenu
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val resolver = primary as SelectionModel
                val showOrderMenu = delegate as MutableState<Boolean>
                // Passes the opposite of flag as ascending, so a true flag requests descending
                // order. The order menu is then closed.
                resolver.filter(ascending = !flag)
                showOrderMenu.value = false
            }
            else -> {
                val windowSize = primary as MutableState<WindowSize>
                val detailsOf = delegate as MutableIntState
                if (flag) {
                    val size = windowSize.value.size
                    val threshold = CompactWindowSize
                    // When flag is false, nothing happens. Otherwise the pane closes only if the
                    // window fits within the compact size in both width and height. For example,
                    // with a compact size of 600 by 480, a 400 by 400 window closes it, but a 700
                    // by 400 window does not.
                    if (threshold.width >= size.width &&
                        threshold.height >= size.height
                    ) {
                        detailsOf.intValue = -1
                    }
                }
            }
        }
    }

    constructor(flag: Boolean, windowSize: MutableState<WindowSize>, detailsOf: MutableIntState) {
        kind = 1
        this.flag = flag
        primary = windowSize
        delegate = detailsOf
    }
}
