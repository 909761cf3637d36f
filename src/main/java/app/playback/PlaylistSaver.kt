/*
 * Hands a list of media items to MediaItemFactory, which saves them into the playback's playlists.
 */
package app.playback

import androidx.media3.common.MediaItem
import com.garrilia.media.core.playback.Playback

/** Saves [items] through the playback's playlists. */
internal suspend fun playlistSaver(playback: Playback, items: ArrayList<MediaItem>) {
	val playlists = playback.playlists
	MediaItemFactory.saveItems(playlists, items)
}
