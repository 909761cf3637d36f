/*
 * Holds the constants shared across the playback package: a browsable, non-playable media item
 * that represents the queue, preference keys paired with their default values, and music audio
 * attributes. The keys are read and written through the playback preferences. For example,
 * positionUpdater writes the player's current position under BOOKMARK on each tick.
 */
package app.playback

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C.AUDIO_CONTENT_TYPE_MUSIC
import androidx.media3.common.C.TIME_UNSET
import androidx.media3.common.C.USAGE_MEDIA
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import prefs.PreferenceKey

/**
 * Keys and service-wide constants used by the other files in this package.
 */
internal object PlaybackKeys {

	/** Browsable, non-playable item that stands for the playback queue. */
	val QUEUE_ITEM: MediaItem = MediaItem.Builder()
		.setMediaId("com.garrilia.player.queue")
		.setMediaMetadata(
			MediaMetadata.Builder()
				.setIsBrowsable(true)
				.setIsPlayable(false)
				.build()
		)
		.build()

	// ---- Preference keys ---------------------------------------------------

	val SHUFFLE_ENABLED = PreferenceKey("_shuffle", false)

	val REPEAT_MODE = PreferenceKey("_repeat_mode", 0)

	/**
	 * The -1 default can never be a valid list position.
	 */
	val INDEX = PreferenceKey("_index", -1)

	/**
	 * The media3 TIME_UNSET default means no position has been stored yet.
	 */
	val BOOKMARK = PreferenceKey("_bookmark", TIME_UNSET)

	val MAX_RECENT_SIZE = PreferenceKey("_max_recent_size", 50)

	/**
	 * Nullable with a null default, so an unset value can be told apart from false.
	 */
	val EQUALIZER_ENABLED = PreferenceKey<Boolean?>("Playback_equalizer_enabled", null)

	val EQUALIZER_PROPERTIES = PreferenceKey<String?>("Playback_equalizer_properties", null)

	val STOP_WHEN_REMOVED = PreferenceKey("Playback_stop_playback_when_removed", false)

	/**
	 * Before anything is stored, a read returns an empty array.
	 */
	val ORDERS = PreferenceKey("_orders", intArrayOf())

	// ---- Audio attributes --------------------------------------------------

	/** [AudioAttributes] for music playback. */
	val AUDIO_ATTRIBUTES: AudioAttributes = AudioAttributes.Builder()
		.setContentType(AUDIO_CONTENT_TYPE_MUSIC)
		.setUsage(USAGE_MEDIA)
		.build()
}
