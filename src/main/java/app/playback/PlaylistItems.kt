/*
 * Stores the playback queue and recent history as ordinary playlists found by fixed names,
 * creating each on first use. Members take their uri from the request metadata first, then from
 * the local configuration.
 */
package app.playback

import androidx.media3.common.MediaItem
import app.media.Member
import app.media.Playlist
import app.media.Playlists
import com.garrilia.media.core.playback.Playback

/*
 * The service's saved queue and its recently played list, kept as two playlists of the playlist database:
 * [Playback.QUEUE_ID] and [Playback.RECENT_ID] are their names.
 */

/** Replaces the saved queue with [items], in their order. */
suspend fun MediaItemFactory.saveItems(playlists: Playlists, items: List<MediaItem>) {
    val id = playlists.playlistId(Playback.QUEUE_ID)
    // Old members are removed one by one by uri before the new ones go in, so members are numbered
    // 0, 1, 2 by their position in items.
    playlists.getMembers(Playback.QUEUE_ID).forEach { playlists.delete(id, it.uri) }
    items.forEachIndexed { order, item -> playlists.insert(item.toMember(id, order)) }
}

/** Puts [item] last (newest) in the recently played list, which keeps the [limit] newest items. */
suspend fun MediaItemFactory.insertItem(playlists: Playlists, item: MediaItem, limit: Long) {
    val id = playlists.playlistId(Playback.RECENT_ID)
    val member = item.toMember(id, 0)
    // Deleting an earlier entry with the same uri first moves a replayed item to the end instead
    // of listing it twice.
    playlists.delete(id, member.uri)
    val order = (playlists.getMaxPlayOrder(id) ?: -1) + 1
    playlists.insert(member.copy(order = order))
    val members = playlists.getMembers(Playback.RECENT_ID)
    // Trims from the front of the member list: with limit 50 and 52 members the first two go; with
    // fewer than limit the count is negative and coerced to 0.
    members.take((members.size - limit).toInt().coerceAtLeast(0)).forEach { playlists.delete(id, it.uri) }
}

/** The id of the playlist [name], which is made when it does not exist yet. */
private suspend fun Playlists.playlistId(name: String): Long =
    findPlaylistByName(name)?.id ?: insert(Playlist(name))

private fun MediaItem.toMember(playlistId: Long, order: Int) = Member(
    playlistID = playlistId,
    id = mediaId,
    order = order,
    uri = (requestMetadata.mediaUri ?: localConfiguration?.uri).toString(),
    title = mediaMetadata.title.toString(),
    subtitle = (mediaMetadata.subtitle ?: mediaMetadata.artist ?: "").toString(),
    artwork = mediaMetadata.artworkUri?.toString()
)
