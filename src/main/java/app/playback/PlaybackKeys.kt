package app.playback

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C.AUDIO_CONTENT_TYPE_MUSIC
import androidx.media3.common.C.TIME_UNSET
import androidx.media3.common.C.USAGE_MEDIA
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.preferences.NullablePreferenceKey
import app.preferences.PreferenceKey
import app.settings.SettingsParser
import app.store.StoreKey
import com.google.android.gms.internal.play_billing.B_2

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

	val SHUFFLE_ENABLED = B_2.i("_shuffle", false)

	/**
	 * Repeat mode defaults to 0 and is stored as a plain number.
	 */
	val REPEAT_MODE = B_2.L(0, "_repeat_mode")

	/**
	 * An index of -1 is the default, read as no saved position.
	 */
	val INDEX = B_2.L(-1, "_index")

	/**
	 * TIME_UNSET is the default, so a missing bookmark is distinguishable from position 0.
	 */
	val BOOKMARK = PreferenceKey(StoreKey("_bookmark"), TIME_UNSET, null)

	/**
	 * The recent list defaults to 50 entries.
	 */
	val MAX_RECENT_SIZE = B_2.L(50, "_max_recent_size")

	val EQUALIZER_ENABLED = NullablePreferenceKey(StoreKey("Playback_equalizer_enabled"))

	val EQUALIZER_PROPERTIES = NullablePreferenceKey(StoreKey("Playback_equalizer_properties"))

	val STOP_WHEN_REMOVED = B_2.i("Playback_stop_playback_when_removed", false)

	/**
	 * Orders default to an empty array and are parsed as an IntArray.
	 */
	val ORDERS = PreferenceKey(StoreKey("_orders"), intArrayOf(), SettingsParser(IntArray::class.java))

	// ---- Audio attributes --------------------------------------------------

	/** [AudioAttributes] for music playback. */
	val AUDIO_ATTRIBUTES: AudioAttributes = AudioAttributes.Builder()
		.setContentType(AUDIO_CONTENT_TYPE_MUSIC)
		.setUsage(USAGE_MEDIA)
		.build()
}
