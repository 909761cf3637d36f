/*
 * Shows one playlist's tracks through Directory and routes its actions through a single remembered
 * popUp value. PlaylistActionHandler sets popUp to the chosen action. Dialogs then draws the
 * matching dialog, and the dialog's own handler clears popUp again. Rows are drawn by
 * SelectableRow. A row's selected state and its taps read and change viewModel.selected.
 */
package app.playback2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.media.Member
import app.playlists.Playlists
import app.ui.compose.showDeleteDialog
import app.ui.menu.AddToPlaylistAction
import app.ui.menu.DeleteAction
import app.ui.menu.Directory
import app.ui.menu.ItemState

/**
 * A playlist's tracks ([HomeViewModel]): listed, searched and grouped by the list's top bar. A tap
 * plays the track, or adds it to the selection or takes it from it while one is made
 * ([PlaylistSelectionAction]); a long tap selects it. The actions go to [PlaylistActionHandler];
 * removing tracks asks first, and adding them to a playlist shows the playlist picker.
 */
object PlaylistScreen {

    @Composable
    fun PlaylistContent(viewModel: HomeViewModel) {
        // Holds the action whose dialog is open, and null while no dialog is open. It is
        // remembered so that an open dialog survives recomposition.
        val popUp = remember { mutableStateOf<Any?>(null) }
        Dialogs(viewModel, popUp)
        // A fresh handler is built on each recomposition, but it always works on the same
        // viewModel and popUp, so no state is lost.
        val onAction = PlaylistActionHandler(viewModel, popUp)
        // A track's uri is its lazy-list key. Keys must be unique within the list, and the
        // repository rejects a second member with the same uri in a playlist.
        Directory<Member>(
            viewModel = viewModel,
            cells = GridCells.Fixed(1),
            key = { member: Member -> member.uri },
            onAction = { action: ItemState -> onAction(action) }
        ) { member: Member ->
            SelectableRow(
                member.title,
                member.subtitle,
                selected = member.uri in viewModel.selected,
                onClick = PlaylistSelectionAction(viewModel.selected, viewModel, member, viewModel.multiSelect),
                onLongClick = { viewModel.toggleMember(member.uri) }
            )
        }
    }

    /** The dialog of the action [popUp] holds; its handler closes it. */
    @Composable
    private fun Dialogs(viewModel: HomeViewModel, popUp: MutableState<Any?>) {
        // Compares popUp against the action singletons by equality. Any other value, including
        // null, shows no dialog.
        when (popUp.value) {
            DeleteAction.instance -> showDeleteDialog(
                message = "The selected tracks will be removed from ${viewModel.title}.",
                icon = DeleteAction.instance.icon,
                onResult = DeleteConfirmedHandler(viewModel, popUp)
            )
            AddToPlaylistAction.instance -> {
                // Starts from an empty list until the repository's flow first emits, so the picker
                // can briefly show no playlists.
                val playlists by viewModel.repository.playlistsFlow.collectAsState(emptyList())
                Playlists(playlists, PlaylistPickedHandler(viewModel, popUp))
            }
            else -> {}
        }
    }
}

/** One row of the playlist screens: its [title] and, when given, [subtitle], tinted while [selected]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SelectableRow(title: String, subtitle: String?, selected: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    // A selected row gets the primary colour at 12% opacity. Other rows get the plain surface
    // colour.
    val tint = if (selected) MaterialTheme.colors.primary.copy(alpha = 0.12f) else MaterialTheme.colors.surface
    // The modifier order matters here. The background and the click area are applied before the
    // padding, so both the tint and the touch target cover the padded area too.
    Column(
        Modifier
            .fillMaxWidth()
            .background(tint)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(title, style = MaterialTheme.typography.body1, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // A null subtitle drops the second line. The playlists screen passes null for a blank
        // description.
        if (subtitle != null)
            Text(subtitle, style = MaterialTheme.typography.caption, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
