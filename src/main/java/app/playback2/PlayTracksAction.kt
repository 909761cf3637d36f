/*
 * Starts playback on the owner's remote from the first tracks snapshot, limited to the selection
 * when there is one, then shows a toast; shuffle picks a random start index, otherwise playback
 * starts at the focused track.
 */
package app.playback2

import android.net.Uri
import app.playback.MediaItemFactory
import kotlinx.coroutines.flow.firstOrNull
import kotlin.random.Random

class PlayTracksAction(
    val owner : HomeViewModel,
    val shuffle : Boolean
){
    suspend operator fun invoke() {
        // Only the first emission is used; if the flow completes without one, nothing happens.
        owner.tracks.firstOrNull()?.let {
            val originalTracks = it.values.flatten()
            val selectedUris = ArrayList(owner.selected)
            owner.clear()
            // Selected items are played in the order of selection.
            val filtered = if (selectedUris.isNotEmpty()) selectedUris.mapNotNull { uri -> originalTracks.firstOrNull { track -> track.uri == uri } } else originalTracks
            if (filtered.isEmpty()) return
            val current = owner.focused
            // A focused uri missing from filtered gives -1, clamped to 0; e.g. with three tracks
            // and no match, playback starts at index 0.
            val startIndex = if (shuffle) Random.nextInt(filtered.size) else current.takeIf { it.isNotBlank() }?.let { id ->
                filtered.indexOfFirst { item -> item.uri == id }.coerceAtLeast(0)
            } ?: 0
            owner.remote.play(
                shuffle = shuffle,
                index = startIndex,
                items = filtered.map { item ->
                    MediaItemFactory.create(Uri.parse(item.uri), item.title, item.subtitle, item.memberId, item.artwork?.let{ artwork -> Uri.parse(artwork)})
                } )
            owner.toaster.requestText("Playing tracks enjoy.", "Playing")
        }
    }
}
