/*
 * Fixes the defaults a list route falls back to when it names none: alphabetical grouping and the
 * "list" view.
 */
package I6

import app.ui.menu.GroupMode
import app.ui.menu.GroupModeAlphabetical

/** The order a list opens with when its route names none. */
object Order {
    val DEFAULT: GroupMode = GroupModeAlphabetical
}

/** How a list shows its items; its route's `{_view_type}`. */
object ViewType {
    const val DEFAULT = "list"
}
