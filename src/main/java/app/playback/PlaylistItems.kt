package app.playback

import androidx.media3.common.MediaItem
import app.media.Member
import app.media.Playlist
import app.media.PlaylistDao
import com.garrilia.media.core.playback.Playback

/*
 * The service's saved queue and its recently played list, kept as two playlists of the playlist database:
 * [Playback.QUEUE_ID] and [Playback.RECENT_ID] are their names.
 */

/** Replaces the saved queue with [items], in their order. */
suspend fun MediaItemFactory.saveItems(playlists: PlaylistDao, items: List<MediaItem>) {
    val id = playlists.playlistId(Playback.QUEUE_ID)
    playlists.deleteMembers(id)
    items.forEachIndexed { order, item -> playlists.insertMember(item.toMember(id, order)) }
}

/** Puts [item] last (newest) in the recently played list, which keeps the [limit] newest items. */
suspend fun MediaItemFactory.insertItem(playlists: PlaylistDao, item: MediaItem, limit: Long) {
    val id = playlists.playlistId(Playback.RECENT_ID)
    val member = item.toMember(id, 0)
    playlists.deleteMember(id, member.uri)
    val order = (playlists.getMaxPlayOrder(id) ?: -1) + 1
    playlists.insertMember(member.copy(order = order))
    val members = playlists.getMembers(Playback.RECENT_ID)
    members.take((members.size - limit).toInt().coerceAtLeast(0)).forEach { playlists.deleteMember(id, it.uri) }
}

/** The id of the playlist [name], which is made when it does not exist yet. */
private suspend fun PlaylistDao.playlistId(name: String): Long =
    findPlaylistByName(name)?.id ?: insertPlaylist(Playlist(name))

private fun MediaItem.toMember(playlistId: Long, order: Int) = Member(
    playlistID = playlistId,
    id = mediaId,
    order = order,
    uri = (requestMetadata.mediaUri ?: localConfiguration?.uri).toString(),
    title = mediaMetadata.title.toString(),
    subtitle = (mediaMetadata.subtitle ?: mediaMetadata.artist ?: "").toString(),
    artwork = mediaMetadata.artworkUri?.toString()
)
