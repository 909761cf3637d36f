package app.banner

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import navigation.Navigator
import ui.BottomBarMode

/**
 * The main destinations as navigation items: one for each labelled destination of the navigation
 * graph's top level, the current one selected. A tap goes to it, keeping one copy of each on the
 * back stack. [mode] is BottomBarMode for the bottom bar, 0 for the rail.
 */
@Composable
internal fun NavigationItems(navigator: Navigator, mode: Int) {
    val entry by navigator.currentBackStackEntryAsState()
    val current = entry?.destination ?: return
    val graph = current.parent ?: return
    for (destination in graph) {
        val label = destination.label ?: continue
        val selected = current.id == destination.id
        Text(
            text = label.toString(),
            maxLines = 1,
            modifier = Modifier
                .selectable(selected, role = Role.Tab) {
                    navigator.navigate(destination.id) {
                        popUpTo(graph.findStartDestination().id) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                }
                .padding(if (mode == BottomBarMode) 8.dp else 12.dp),
        )
    }
}
