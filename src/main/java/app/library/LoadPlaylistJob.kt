/*
 * Starts playback of the library's tracks, filtered and sorted the way the current filter shows
 * them. The filter's order is mapped to a MediaStore column for the query. If tracks are selected,
 * the result is narrowed to those tracks in selection order. A start index is then chosen and the
 * tracks are built into media items, which go to the playback controller with the shuffle flag.
 */
package app.library

import app.playback.MediaItemFactory
import app.rollout.MediaUtils
import app.ui.menu.AlbumOrder
import app.ui.menu.ArtistOrder
import app.ui.menu.DataPathSortOrder
import app.ui.menu.DateAddedOrder
import app.ui.menu.DateModifiedOrder
import app.ui.menu.DurationSortOrder
import app.ui.menu.GroupModeAlphabetical
import app.ui.menu.GroupModeNone
import app.ui.menu.TitleOrder
import kotlin.random.Random

class LoadPlaylistJob(
    private val viewModel: LibraryViewModel,
    private val shuffle: Boolean
) {
    suspend fun run() {
        viewModel.run {
            val (order, query, isAsc) = filter.value
            // These strings are MediaStore audio column names used as the query's sort key. Any
            // other order throws an IllegalStateException from error().
            val sortOrder = when (order) {
                AlbumOrder.instance -> "album"
                ArtistOrder.instance -> "artist"
                DateAddedOrder.instance -> "date_added"
                DateModifiedOrder.instance -> "date_modified"
                DataPathSortOrder -> "_data"
                DurationSortOrder -> "duration"
                // Title order, alphabetical grouping and no grouping all sort by title, as the list shows them.
                TitleOrder, GroupModeAlphabetical, GroupModeNone -> "title"
                else -> error("$order order not supported.")
            }
            var audioList =
                querySongs(sortOrder = sortOrder, ascending = isAsc, query = query)
            // The selection is copied before it is cleared, so it can still narrow the list below.
            val selection = selected.toList()
            clearSelection()
            if (selection.isNotEmpty()) {
                // Keep the order of the selection.
                audioList = selection.mapNotNull { selectedId ->
                    audioList.firstOrNull { it.id.toString() == selectedId }
                }
            }
            // If the query returned nothing, or no selected id matched, nothing is played and no
            // message is shown.
            if (!audioList.isNotEmpty()) {
                return
            }
            val currentSongId = currentTrackId().toLongOrNull() ?: -1L
            // The result is an index into audioList, not a track id. With shuffle and 5 tracks it
            // is a random value from 0 to 4.
            val songId = if (shuffle) {
                Random.nextInt(audioList.size)
            } else {
                if (currentSongId != -1L) {
                    // If the current track is not in the list, indexOfFirst gives -1, which is
                    // raised to 0 so playback starts at the first track.
                    audioList.indexOfFirst {
                        it.id == currentSongId
                    }.coerceAtLeast(0)
                } else {
                    0
                }
            }
            val mediaItemList = audioList.map {
                it.run {
                    MediaItemFactory.create(
                        uri = MediaUtils.songUri(this),
                        title = name,
                        subtitle = artist,
                        mediaId = id.toString(),
                        artworkUri = MediaUtils.albumArtUri(this)
                    )
                }
            }
            playbackController.play(shuffle, songId, mediaItemList)
            viewModel.toaster.requestText(
                message = "Playing tracks enjoy.",
                title = "Playing"
            )
        }
    }
}
