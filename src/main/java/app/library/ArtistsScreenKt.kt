/*
 * Shows the artists screen as a one-column list of tracks, each drawn by DirectoryContent, with
 * ArtistsScreenLambda routing every menu and bar action to the view model. A shared confirmState
 * carries an action that needs a dialog. This screen opens the playlist picker for
 * ADD_TO_PLAYLIST, while each row opens its own properties dialog.
 */
package app.library

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.core.LocalNavController
import app.media.Audio
import app.playlists.Playlists
import app.ui.menu.ADD_TO_PLAYLIST
import app.ui.menu.Directory
import app.ui.menu.ItemState

private val DEFAULT_SPACING = 50.dp

@Composable
internal fun ArtistsScreen(viewModel: AudiosViewModel) {
    val favourites = viewModel.favourites.collectAsState(initial = emptyList())
    // Holds the action waiting on a dialog and survives recomposition; null means no dialog is
    // pending.
    val confirmState = remember { mutableStateOf<ItemState?>(null) }
    if (confirmState.value == ADD_TO_PLAYLIST) {
        val playlists by viewModel.playlists.collectAsState(initial = emptyList())
        // A null playlist adds nothing, yet the state is still cleared, so the picker closes
        // either way.
        Playlists(
            value = playlists,
            onPlaylistClick = { playlist ->
                if (playlist != null) viewModel.addToPlaylist(playlist)
                confirmState.value = null
            }
        )
    }
    val navigator = LocalNavController.current
    val context = LocalContext.current
    val lambda = ArtistsScreenLambda(viewModel, context, navigator, confirmState)
    Directory<Audio>(
        viewModel = viewModel,
        cells = GridCells.Fixed(1),
        key = { it.id },
        // The bars' actions take the selection or the whole list, not the track whose menu was last open.
        onAction = { viewModel.focused = ""; lambda(it) }
    ) { audio ->
        DirectoryContent(viewModel, confirmState, viewModel.selected, favourites, lambda, audio)
    }
}
