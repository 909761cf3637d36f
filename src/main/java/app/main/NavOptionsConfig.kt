/*
 * Configures a navigation call so that opening a main destination pops back to the graph's start,
 * saving the popped entries' state, keeps a single copy on top, and restores state saved for it
 * earlier.
 */
package app.main

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * The options a main destination (library, folders, albums, playlists, settings) is opened with: the
 * back stack down to the graph's start keeps its state, one copy of the destination, its state restored.
 */
class NavOptionsConfig(private val navigator: NavHostController, private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(navigator.graph.findStartDestination().id) { saveState = true }
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
