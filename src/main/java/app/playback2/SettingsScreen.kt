/*
 * Lists every playlist through Directory. A tap on a row opens it, or toggles it while a selection
 * is being made. The list's actions land in popUp, and Dialogs shows a create, rename or delete
 * dialog for them. Each dialog first clears popUp, so it closes, and then launches the matching
 * suspend call on the view model in a coroutine scope. The rename dialog is seeded with the name
 * of the first selected playlist, looked up in the view model's data.
 */
package app.playback2

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.LocalNavController
import app.media.Playlist
import app.ui.compose.EditDialog
import app.ui.compose.showDeleteDialog
import app.ui.menu.AddToPlaylistAction
import app.ui.menu.DeleteAction
import app.ui.menu.Directory
import app.ui.menu.EditAction
import app.ui.menu.ItemState
import com.garrilia.player.R
import kotlinx.coroutines.launch
import androidx.compose.material3.MaterialTheme as Material3

/**
 * The playlists screen ([PlaylistViewModel]): every playlist, searched, grouped and sorted by the
 * list's top bar. A tap opens the playlist's tracks ([direction]); a long tap selects it. The
 * list's create action, and the rename and delete actions on the selected playlist, ask through a
 * dialog first.
 */
object SettingsScreen {

    @Composable
    fun Content(viewModel: PlaylistViewModel) {
        // Holds the ItemState of the open dialog, or null while none is open.
        val popUp = remember { mutableStateOf<ItemState?>(null) }
        Dialogs(viewModel, popUp)
        // Read during composition so that the click lambdas below can navigate without reading a
        // composition local.
        val navigator = LocalNavController.current
        // Playlists are keyed by their id, so renaming a playlist keeps its list item.
        Directory<Playlist>(
            viewModel = viewModel,
            cells = GridCells.Fixed(1),
            key = { playlist: Playlist -> playlist.id },
            onAction = { action: ItemState -> popUp.value = action }
        ) { playlist: Playlist ->
            val key = viewModel.keyOf(playlist)
            // The selection stores keyOf values rather than Playlist objects, so membership and
            // toggling both go through the key.
            SelectableRow(
                playlist.name,
                playlist.desc.takeIf { it.isNotBlank() },
                selected = key in viewModel.selected,
                onClick = {
                    // While a selection is made a tap adds to it or takes from it.
                    if (viewModel.selected.isNotEmpty()) viewModel.select(key)
                    else navigator.navigate(direction(playlist.name))
                },
                onLongClick = { viewModel.select(key) }
            )
        }
    }

    /** The dialog of the action [popUp] holds, which closes it when answered. */
    @Composable
    private fun Dialogs(viewModel: PlaylistViewModel, popUp: MutableState<ItemState?>) {
        // The scope belongs to Dialogs, which Content always composes. A launched create, rename
        // or delete therefore keeps running after its dialog has closed.
        val scope = rememberCoroutineScope()
        val colors = Material3.colorScheme
        when (popUp.value) {
            AddToPlaylistAction.instance -> EditDialog(
                title = stringResource(R.string.create),
                shape = RoundedCornerShape(8.dp),
                label = "Name",
                containerColor = colors.surface,
                contentColor = colors.onSurface,
                icon = AddToPlaylistAction.instance.icon,
            ) { name ->
                popUp.value = null
                // A null name means the dialog was dismissed. In that case the dialog only closes
                // and nothing is created.
                if (name != null) scope.launch { viewModel.create(name) }
            }
            EditAction.instance -> {
                // Finds the first selected key among all grouped playlists. For example, with data
                // {"A": [p1], "B": [p2]} and selected {keyOf(p2)}, the flattened list [p1, p2]
                // yields p2. When nothing is selected or no playlist matches, current is null and
                // the dialog starts empty.
                val current = viewModel.selected.firstOrNull()?.let { key ->
                    viewModel.data.value.values.flatten().firstOrNull { viewModel.keyOf(it) == key } as Playlist?
                }
                EditDialog(
                    title = stringResource(R.string.edit),
                    shape = RoundedCornerShape(8.dp),
                    initialValue = current?.name ?: "",
                    label = "Name",
                    containerColor = colors.surface,
                    contentColor = colors.onSurface,
                    icon = EditAction.instance.icon,
                ) { name ->
                    popUp.value = null
                    // rename receives only the new name. Which playlist it applies to is left to
                    // the view model.
                    if (name != null) scope.launch { viewModel.rename(name) }
                }
            }
            DeleteAction.instance -> showDeleteDialog(
                message = "The selected playlist will be deleted.",
                icon = DeleteAction.instance.icon,
                containerColor = colors.surface,
            ) { confirmed ->
                popUp.value = null
                // The playlist is deleted only when the dialog was confirmed. A dismissal just
                // closes the dialog.
                if (confirmed) scope.launch { viewModel.deletePlaylist() }
            }
            else -> {}
        }
    }
}
