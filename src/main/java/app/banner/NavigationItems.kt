/*
 * Builds the main-destination tabs from a fixed table: each entry's label is shown, its route is
 * compared with the back stack's current route to mark it selected, and its kind picks the
 * RouteNavigationAction run on a tap. The table's order is the order on screen, and the mode only
 * changes the padding.
 */
package app.banner

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import app.library.AlbumViewModel
import app.library.LocalFoldersViewModel
import app.playback2.PlaylistViewModel
import app.player.menu.PreferenceSettings
import app.ui.screen.RouteNavigationAction
import com.garrilia.player.R
import navigation.Navigator
import ui.BottomBarMode

/** The main destinations: label, route, and the RouteNavigationAction kind that opens it. */
private val mainDestinations = listOf(
    Triple(R.string.library_title, "route_library", 7),
    Triple(R.string.folders, LocalFoldersViewModel.route, 8),
    Triple(R.string.albums, AlbumViewModel.route, 9),
    Triple(R.string.playlists, PlaylistViewModel.route, 10),
    Triple(R.string.settings, PreferenceSettings.route, 11),
)

/**
 * The main destinations as navigation items, the current one selected; a tap opens it through
 * RouteNavigationAction (kinds 7 to 11). None shows on the permission screen, which comes before
 * them. [mode] is BottomBarMode for the bottom bar, 0 for the rail.
 */
@Composable
internal fun NavigationItems(navigator: Navigator, mode: Int) {
    // Observing the back stack as state recomposes the items whenever navigation changes the
    // current entry, which moves the selection.
    val entry by navigator.currentBackStackEntryAsState()
    // With no entry yet, or a destination without a route, nothing is drawn.
    val current = entry?.destination?.route ?: return
    if (current == "_route_storage_permission") return
    // Selection compares route strings exactly: an item is selected only when the current
    // destination's route equals its table entry character for character.
    for ((label, route, kind) in mainDestinations) {
        // Bottom bar items get 8 dp of padding, and any other mode gets the rail's 12 dp.
        Text(
            text = stringResource(label),
            maxLines = 1,
            modifier = Modifier
                .selectable(current == route, role = Role.Tab, onClick = RouteNavigationAction(navigator, kind))
                .padding(if (mode == BottomBarMode) 8.dp else 12.dp),
        )
    }
}
