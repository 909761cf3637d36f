package app.playback

import com.garrilia.media.core.playback.Playback
import kotlinx.coroutines.delay
import prefs.set

/**
 * The bookmark/position ticker.
 *
 * Runs once, then again while the player is playing:
 *  - persist [PlaybackKeys.BOOKMARK],
 *  - check the sleep timer and pause + reset it when due,
 *  - delay 5 s.
 */
internal suspend fun positionUpdater(playback: Playback) {
	playback.player.playWhenReady
	do {
		// Persisted before the sleep check and the delay, so the bookmark is written at least once
		// even when the player is paused.
		playback.preferences.set(PlaybackKeys.BOOKMARK, playback.player.currentPosition)
		playback.player.currentPosition
		// A sleep time of -1 means no timer is set; resetting it to -1 after pausing keeps later
		// ticks from pausing again.
		if (playback.sleepTime != -1L && playback.sleepTime <= System.currentTimeMillis()) {
			playback.player.pause()
			playback.sleepTime = -1L
		}
		delay(5_000L)
	} while (playback.player.isPlaying)
}
