package app.navigation

import app.ui.menu.GroupMode

/**
 * The direction of a list route `base/{_key}/{_query}/{_group_by}/{_ascending}/{_view_type}`: the
 * [key] and [query] as given ("@null" for none), the [order]'s id, the direction and the view type.
 */
fun buildRoute(base: String, key: String, query: String, order: GroupMode, ascending: Boolean, viewType: String): String =
    "$base/$key/$query/${order.id}/$ascending/$viewType"
