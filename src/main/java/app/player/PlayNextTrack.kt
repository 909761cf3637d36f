/*
 * Puts the audio with the given id right after the current item and marks the remote as loading.
 * The id is looked up in the first list from audios, and an id that is not found shows an error
 * message. When fetchFromUri returns true before queuing, only loading is set.
 */
package app.player

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.ui.graphics.Color
import com.garrilia.player.R
import kotlinx.coroutines.flow.firstOrNull

/**
 * Plays the audio with the given [id].
 */
internal suspend fun PlaybackSession.PlayNextTrack(id: Long) {
	val data = audios.firstOrNull() ?: emptyList()
	val audio = data.firstOrNull {
		it.id == id
	} ?: run {
		mutex.requestWithDefaults(
			text = R.string.msg_unknown_error,
			action = R.string.error,
			icon = Icons.Outlined.ErrorOutline,
			accent = Color.ErrorAccent
		)
		return
	}
	val uri = audio.songUri()
	if (remote.fetchFromUri(uri)) {
		remote.setLoading(true)
		return
	}
	arrayOf(
		MediaItemFactory.create(
			uri,
			title = audio.name,
			subtitle = audio.artist,
			mediaId = "${audio.id}",
			artworkUri = audio.albumArtUri()
		)
	).run {
		// nextMediaItemIndex is -1 when there is no next item, and -1 is also used when no
		// controller is connected.
		val index = remote.controller?.nextMediaItemIndex ?: -1
		remote.addItems(this, index)
	}
	remote.fetchFromUri(audio.songUri())
	remote.setLoading(true)
}
