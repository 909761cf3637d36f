/*
 * Exposes app.navigation.buildRoute as RouteBuilder.build, passing all six route arguments through
 * in the same order and returning its string.
 */
package V7

import app.ui.menu.GroupMode

/**
 * Fills a list route (`<route>/{_key}/{_query}/{_group_by}/{_ascending}/{_view_type}`): "@null"
 * stands for an absent argument, the order by its id.
 */
object RouteBuilder {
    fun build(route: String, key: String, query: String, order: GroupMode, ascending: Boolean, viewType: String): String =
        app.navigation.buildRoute(route, key, query, order, ascending, viewType)
}
