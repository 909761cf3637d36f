/*
 * Shows a track's details in a dialog, looked up by path in the media library only while expanded;
 * until the lookup returns, or if it finds nothing, nothing is drawn.
 */
package app.library

import android.text.format.DateUtils
import android.text.format.Formatter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import app.media.Audio
import app.rollout.MediaUtils
import app.ui.util.PropertiesDialog

/**
 * The properties of the track at [path] (the track list's Properties action): shown while
 * [expanded], read from the device's media library; [onDismissListener] closes it.
 */
@Composable
fun Properties(expanded: Boolean, path: String, onDismissListener: () -> Unit) {
    if (!expanded) return
    val context = LocalContext.current
    // Keyed on path: a new path restarts the lookup, with null as the value until it ends.
    val audio by produceState<Audio?>(null, path) {
        value = MediaUtils.querySongByPath(context.contentResolver, path)
    }
    val track = audio ?: return
    // Duration is in milliseconds: 215000 is passed as 215 s, three minutes 35 seconds.
    PropertiesDialog(
        listOf(
            "Title" to track.name,
            "Artist" to track.artist,
            "Album" to track.album,
            "Duration" to DateUtils.formatElapsedTime(track.duration / 1000L),
            "Size" to Formatter.formatFileSize(context, track.size),
            "Format" to track.mimeType,
            "Path" to track.path,
        ),
        onDismissListener
    )
}
