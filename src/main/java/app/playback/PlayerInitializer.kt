package app.playback

import com.garrilia.media.core.playback.Playback
import kotlinx.coroutines.CoroutineScope

/**
 * Restores the playback state (ignoring failures), attaches the listener, and
 * emits an audio session id of -1.
 */
internal suspend fun CoroutineScope.playerInitializer(playback: Playback) {
	// Failures while restoring are swallowed so the listener is still attached and the session id
	// still emitted.
	runCatching {
		playback.restorePlaybackState()
	}
	playback.player.addListener(playback)
	playback.onAudioSessionIdChanged(-1)
}
