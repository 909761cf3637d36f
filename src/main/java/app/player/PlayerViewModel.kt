package app.player

import android.content.Context
import android.content.res.Resources
import android.text.format.DateUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser
import com.garrilia.media.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToLong

/**
 * This class keeps the state of the player screen…
 */
class PlayerViewModel(
	@JvmField val remote: PlaybackRemote,
	val repository: AudioRepository,
	private val delegate: PlayerDelegate,
) : ViewModel(),
	PlayerDelegate {
	
	internal val progress = mutableFloatStateOf(TrackUtils.getSeekFraction(remote))
	internal var isScrubbing by mutableStateOf(false)
	internal val currentMediaId = mutableLongStateOf(-1L)
	internal val playbackSpeed = mutableFloatStateOf(remote.controller?.playbackParameters?.speed ?: 1.0F)
	var isPlaying by mutableStateOf(remote.controller?.isPlaying ?: false)
	internal val repeatMode = mutableIntStateOf(remote.controller?.repeatMode ?: 0)
	@JvmField val isShuffleEnabled = mutableStateOf(remote.controller?.shuffleModeEnabled ?: false)
	internal var isBuffering by mutableStateOf(remote.isBuffering)
	internal val queueSize = mutableIntStateOf(0)
	internal val pageIndex = mutableIntStateOf(2)
	internal var subtitle by mutableStateOf<CharSequence?>(null)
	internal val errorMessage = mutableStateOf<String?>(null)
	internal val trackSelectionType = mutableIntStateOf(TrackUtils.getSkipDirection(remote))
	
	/**
	 * Slot 0 holds the buffering monitor and slot 2 the subtitle clearer; each is cancelled before
	 * it is replaced.
	 */
	private val jobs = arrayOfNulls<Job?>(3)
	
	private val playlist = remote.playlist
	internal val currentItem = mutableStateOf(remote.currentItem)
	/** Whether the playing item has a video track (the player screen then shows its surface). */
	internal var hasVideo by mutableStateOf(false)
	
	
	init {
		viewModelScope.launch {
			remote.events.collect(PlayerEventsCollector(this@PlayerViewModel))
		}
	}
	
	fun onPlayerEvent(event: Int) {
		val remote = remote
		// Recomputed on every event, since any event may change whether a previous or next item
		// exists.
		trackSelectionType.intValue = TrackUtils.getSkipDirection(remote)
		when (event) {
			Player.EVENT_MEDIA_ITEM_TRANSITION -> {
				val item = remote.currentItem
				val title = item?.requestMetadata?.mediaUri?.toString() ?: ""
				currentItem.value = item
				viewModelScope.launch {
					loadItem(title, item)
				}
			}
			Player.EVENT_PLAY_WHEN_READY_CHANGED -> {
				isPlaying = remote.isPlaying
				// Reset so the next playing state does not inherit a stale media id.
				currentMediaId.longValue = -1L
				jobs[0]?.cancel()
				// The monitor only runs while playing; pausing leaves it cancelled.
				if (remote.isPlaying) jobs[0] = viewModelScope.launch {
					monitorBuffering(this@PlayerViewModel)
				}
			}
			Player.EVENT_IS_PLAYING_CHANGED -> {
				val buffering = remote.isBuffering
				isPlaying = remote.isPlaying
				isBuffering = buffering
			}
			Player.EVENT_REPEAT_MODE_CHANGED -> {
				repeatMode.intValue = remote.controller?.repeatMode ?: 0
			}
			Player.EVENT_TRACKS_CHANGED -> {
				hasVideo = remote.controller?.currentTracks?.containsType(C.TRACK_TYPE_VIDEO) == true
			}
			Player.EVENT_SHUFFLE_MODE_ENABLED_CHANGED -> {
				isShuffleEnabled.value = remote.controller?.shuffleModeEnabled ?: false
			}
		}
	}

	override val context: Context
		get() = delegate.context
		
	override fun getText(vararg params: Any?): CharSequence = delegate.getText(*params)
	
	override suspend fun sendCommand(
		message: Int,
		action: Any?,
		errorCode: Long,
		duration: MessageDuration,
	): Boolean = delegate.sendCommand(message, action, errorCode, duration)
	
	override val resources: Resources
		get() = delegate.resources
	
	/**
	 * Gets the current [MediaBrowser] session
	 */
	val player: MediaBrowser?
		get() = remote.controller
	
	/**
	 * True when [trackSelectionType] is neither -1 nor 2.
	 */
	val isSideSheetVisible: Boolean
		get() = trackSelectionType.intValue != -1 && trackSelectionType.intValue != 2
	
	/**
	 * Builds "elapsed - duration (speed)" with the duration drawn in [color], or "N/A" when the progress is unknown.
	 */
	fun formatProgress(color: Color): AnnotatedString {
		// -1 is the value that marks an unknown position.
		if (progress.floatValue == -1F) return AnnotatedString("N/A")
		return buildAnnotatedString {
			// The fraction times the duration gives milliseconds, divided by 1000 for seconds; for
			// example, 0.5 of 240000 gives 120, shown as 2:00.
			append(DateUtils.formatElapsedTime((progress.floatValue * remote.duration).roundToLong() / 1000))
			append(" - ")
			withStyle(SpanStyle(color = color)) {
				append(DateUtils.formatElapsedTime(remote.duration / 1000))
			}
			append(" (" + delegate.getText(playbackSpeed.floatValue) + ")")
		}
	}
	
	fun updateSubtitle(data: String?) {
		subtitle = data
		// Any earlier clear is cancelled so an old timer cannot wipe the new text; null just
		// clears it.
		jobs[2]?.cancel()
		if (data == null) return
		jobs[2] = viewModelScope.launch {
			clearSubtitle(this@PlayerViewModel)
		}
	}
	
	fun setRepeatMode(mode: Int) {
		viewModelScope.launch {
			remote.setRepeatMode(mode)
		}
	}

	// ---- what the player screen and its parts use ----

	/** The model of MainActivity's player: its remote, its repository and its messages. */
	constructor(activity: MainActivity) : this(activity.remote, activity.repository, ActivityPlayerDelegate(activity))

	/** The remote, as the sheet's callbacks name it. */
	val playback: PlaybackController get() = remote

	/** The connected browser, or null. */
	val browser: MediaBrowser? get() = remote.controller

	/** The side sheet's panel (1: the playing queue), 0 before one is chosen. */
	val panel = mutableIntStateOf(0)

	/** Whether a dialog or the side sheet covers the console. */
	var isSheetOpen by mutableStateOf(false)

	/** When the sleep timer pauses playback (ms since the epoch), or -1 when it is not set. */
	val sleepAt = mutableLongStateOf(remote.sleepTime)

	/** Seeks the current item to [position] (ms). */
	@Suppress("UNCHECKED_CAST")
	fun seekTo(position: Long) {
		viewModelScope.launch(block = SeekToLambda(this, position, null) as suspend CoroutineScope.() -> Unit)
	}
}
