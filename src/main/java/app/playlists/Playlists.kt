/*
 * Shows the add-to-playlist dialog with one clickable, full-width line per playlist. Dismissing
 * the dialog and pressing its dismiss button both report null.
 */
package app.playlists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.Playlist
import com.garrilia.player.R

/** The playlist picker: one entry per playlist of [value]; a choice goes to [onPlaylistClick], a dismissal as null. */
@Composable
fun Playlists(value: List<Playlist>, onPlaylistClick: (Playlist?) -> Unit) {
    // The dialog holds no state of its own: it stays shown for as long as the caller composes it,
    // so the caller must stop composing it to close it on any callback.
    AlertDialog(
        onDismissRequest = { onPlaylistClick(null) },
        title = { Text(stringResource(R.string.add_to_playlist)) },
        text = {
            Column {
                // An empty list leaves only the title and the dismiss button.
                for (playlist in value)
                    Text(
                        playlist.name,
                        Modifier.fillMaxWidth().clickable { onPlaylistClick(playlist) }.padding(vertical = 12.dp)
                    )
            }
        },
        confirmButton = { TextButton(onClick = { onPlaylistClick(null) }) { Text(stringResource(R.string.dismiss)) } },
    )
}
