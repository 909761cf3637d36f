/*
 * Plays a track given as a URI string. If fetchFromUri returns true for the parsed URI, playback
 * is only set on. Otherwise the entry with that uri in the first members list becomes a media item
 * after the current one and is fetched and played. If no entry matches, an error message is shown.
 */
package app.player

import android.net.Uri
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.ui.graphics.Color
import app.playback.MediaItemFactory
import com.garrilia.player.R
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun PlaybackSession.PlayUriTrack(uri: String) {
	val path = Uri.parse(uri)
	if (remote.fetchFromUri(path)) {
		remote.setPlaying(true)
		return
	}
	// orEmpty turns a missing emission into an empty list, so the lookup below ends in the error.
	val data = members.firstOrNull().orEmpty()
	val audio = data.firstOrNull {
		it.uri == uri
	} ?: run {
		mutex.requestWithDefaults(
			R.string.msg_unknown_error,
			icon = Icons.Outlined.ErrorOutline,
			accent = Color.ErrorAccent
		)
		return
	}
	
	arrayOf(
		MediaItemFactory.create(
			Uri.parse(audio.uri),
			title = audio.title,
			subtitle = audio.subtitle,
			mediaId = audio.memberId,
			artworkUri = audio.artwork?.let { Uri.parse(it) }
		)
	).run {
		val index = remote.controller?.nextMediaItemIndex ?: -1
		remote.addItems(this, index)
	}
	remote.fetchFromUri(path)
	remote.setPlaying(true)
}
