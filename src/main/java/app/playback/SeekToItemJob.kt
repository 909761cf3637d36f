package app.playback

import androidx.media3.common.MediaItem
import com.garrilia.media.core.playback.Playback

/** Passes [item] and [position] to the playback's playlists. */
internal suspend fun seekToItemJob(playback: Playback, item: MediaItem, position: Int) {
	val playlists = playback.playlists
	// The Int position is widened to Long.
	MediaItemFactory.insertItem(playlists, item, position.toLong())
}
