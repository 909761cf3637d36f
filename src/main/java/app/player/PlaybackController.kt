/*
 * Holds a single MediaBrowser connection to the Playback service. That connection is made on
 * demand by prepare, and the pending future is cached so concurrent callers share one connect. The
 * plain getters read the browser synchronously and return unset values while it is not connected.
 * Commands first await prepare, so they connect if needed. release drops both the future and the
 * browser, so the next prepare connects again. Media3 controllers must be used from their
 * application thread, hence the main-thread rule.
 */
package app.player

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import androidx.media3.session.SessionToken
import com.garrilia.media.core.playback.Playback
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The screens' remote of the playback service ([Playback]): it connects to it through a [MediaBrowser] and plays,
 * queues and seeks there. The screens also name it PlaybackRemote, RemoteSource and MediaControllerPlayback.
 * Call it on the main thread.
 */
class PlaybackController(context: Context) {

    /**
     * The application context is kept so that the controller does not hold on to an activity.
     */
    private val context = context.applicationContext

    /**
     * The pending or completed connect. A second prepare made while the first is still connecting
     * awaits this same future.
     */
    private var connection: ListenableFuture<MediaBrowser>? = null

    /** The connected browser; null until [prepare] has connected. */
    var controller: MediaBrowser? = null
        private set

    fun mediaController(): MediaBrowser? = controller

    /** Connects to the service once and returns the browser. */
    suspend fun prepare(): MediaBrowser {
        // Once connected, prepare returns the browser at once without suspending.
        controller?.let { return it }
        val future = connection ?: MediaBrowser.Builder(context, SessionToken(context, ComponentName(context, Playback::class.java)))
            .buildAsync().also { connection = it }
        return future.await().also { controller = it }
    }

    /** Lets go of the service. */
    fun release() {
        // releaseFuture releases the browser once it has connected, or cancels the connect if it
        // is still pending.
        connection?.let { MediaBrowser.releaseFuture(it) }
        connection = null
        controller = null
    }

    /** The player's events, each set as it comes; null first, once connected. */
    val events: Flow<Player.Events?> = callbackFlow {
        // The flow is cold, so each collector awaits the connection and adds its own listener.
        // awaitClose removes that listener when collection stops.
        val browser = prepare()
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                // trySend does not suspend the player's callback thread.
                trySend(events)
            }
        }
        // The leading null lets a collector refresh its state at once, before any player event
        // arrives.
        send(null)
        browser.addListener(listener)
        awaitClose { browser.removeListener(listener) }
    }

    val isPlaying: Boolean get() = controller?.isPlaying ?: false

    val isBuffering: Boolean get() = controller?.playbackState == Player.STATE_BUFFERING

    val position: Long get() = controller?.currentPosition ?: C.TIME_UNSET

    val duration: Long get() = controller?.duration ?: C.TIME_UNSET

    val currentItem: MediaItem? get() = controller?.currentMediaItem

    /** The queue's items, in the order of their indices; empty while not connected. */
    val playlist: List<MediaItem>
        get() {
            val browser = controller ?: return emptyList()
            return List(browser.mediaItemCount) { browser.getMediaItemAt(it) }
        }

    /** How many items follow the current one in the queue's order; 0 while not connected. */
    val nextItemCount: Int
        get() {
            val browser = controller ?: return 0
            // Counts by index, not in shuffle order. For example, 5 items with current index 2
            // give 5 - 2 - 1 = 2. With an empty queue the result would be -1, so it is clamped to
            // 0.
            return maxOf(0, browser.mediaItemCount - browser.currentMediaItemIndex - 1)
        }

    /** The item that plays after the current one, if any. */
    val nextItem: MediaItem?
        get() {
            val browser = controller ?: return null
            // nextMediaItemIndex follows the shuffle and repeat modes. It is INDEX_UNSET when
            // nothing follows the current item.
            val index = browser.nextMediaItemIndex
            return if (index == C.INDEX_UNSET) null else browser.getMediaItemAt(index)
        }

    /** The player's audio session id, as the service publishes it. */
    val sessionId: Int
        get() = controller?.sessionExtras?.getInt(Playback.EXTRA_AUDIO_SESSION_ID, C.AUDIO_SESSION_ID_UNSET)
            ?: C.AUDIO_SESSION_ID_UNSET

    /** When the sleep timer pauses playback (ms since the epoch), or -1 when it is not set. */
    val sleepTime: Long get() = controller?.sessionExtras?.getLong(Playback.EXTRA_SLEEP_TIME, -1L) ?: -1L

    /** Sets the sleep timer to pause playback at [time] (ms since the epoch); -1 clears it. */
    suspend fun setSleepTime(time: Long): Boolean {
        // The time travels in the call's argument bundle, while the command itself carries empty
        // extras.
        val args = Bundle().apply { putLong(Playback.EXTRA_SLEEP_TIME, time) }
        val command = SessionCommand(Playback.ACTION_SCHEDULE_SLEEP_TIME, Bundle.EMPTY)
        // Succeeds only when the service answers with RESULT_SUCCESS.
        return prepare().sendCustomCommand(command, args).await().resultCode == SessionResult.RESULT_SUCCESS
    }

    /** Replaces the queue with [items] and plays from [index], in shuffled order when [shuffle] is set. */
    suspend fun play(shuffle: Boolean, index: Int, items: List<MediaItem>) {
        val browser = prepare()
        // Shuffle is set before the items, and index refers to a position in items.
        browser.shuffleModeEnabled = shuffle
        // C.TIME_UNSET starts the item at its default position.
        browser.setMediaItems(items, index, C.TIME_UNSET)
        browser.prepare()
        browser.play()
    }

    /**
     * Inserts the [items] that the queue does not hold yet into it at [index] (-1: at its end) and
     * returns how many were added: the queue holds each uri once.
     */
    suspend fun addItems(items: Array<out MediaItem>, index: Int = -1): Int {
        val browser = prepare()
        // Checked before adding, so the player is prepared only when it had nothing queued.
        val wasEmpty = browser.mediaItemCount == 0
        val queued = (0 until browser.mediaItemCount).map { browser.getMediaItemAt(it).uri }
        // Skips uris that are already queued and duplicates within items. For example, a queue of
        // [a, b] with items [b, c, c] adds only [c] and returns 1.
        val fresh = items.filter { it.uri !in queued }.distinctBy { it.uri }
        // A negative index, or one past the queue's size, appends the new items at the end.
        if (index < 0 || index > browser.mediaItemCount) browser.addMediaItems(fresh)
        else browser.addMediaItems(index, fresh)
        if (wasEmpty) browser.prepare()
        return fresh.size
    }

    /** Queues [items] right after the current item and makes the first of them current. */
    suspend fun enqueue(vararg items: MediaItem) {
        val browser = prepare()
        // An empty queue takes the items at position 0. Otherwise they go right after the current
        // item.
        val index = if (browser.mediaItemCount == 0) 0 else browser.currentMediaItemIndex + 1
        addItems(items, index)
        // The first of them may have been queued before, elsewhere.
        items.first().uri?.let { fetchFromUri(it) }
        // Prepares again in case the player was idle.
        browser.prepare()
    }

    /** Makes the queued item of [uri] current; false when the queue does not hold it. */
    suspend fun fetchFromUri(uri: Uri): Boolean {
        val browser = prepare()
        // Scans the queue in index order, and the first item with a matching uri wins.
        for (i in 0 until browser.mediaItemCount) {
            val item = browser.getMediaItemAt(i)
            if (item.uri == uri) {
                browser.seekToDefaultPosition(i)
                return true
            }
        }
        return false
    }

    /** Plays or pauses. */
    fun setPlaying(playing: Boolean) {
        // Does nothing while not connected. Unlike the suspend calls, it does not start a
        // connection.
        val browser = controller ?: return
        if (!playing) return browser.pause()
        // An idle player, for example after stopping or an error, must be prepared before play can
        // resume.
        if (browser.playbackState == Player.STATE_IDLE) browser.prepare()
        browser.play()
    }

    suspend fun setRepeatMode(mode: Int) {
        // Takes one of Player's REPEAT_MODE values.
        prepare().repeatMode = mode
    }
}

/** The uri an item plays. */
private val MediaItem.uri: Uri? get() = requestMetadata.mediaUri ?: localConfiguration?.uri

/** The value of a future, once it is done. */
private suspend fun <T> ListenableFuture<T>.await(): T = suspendCancellableCoroutine { cont ->
    addListener({
        // The listener runs on the thread that completes the future, so get() returns at once. An
        // ExecutionException is unwrapped to its cause so the caller sees the original error.
        try {
            cont.resume(get())
        } catch (e: ExecutionException) {
            cont.resumeWithException(e.cause ?: e)
        } catch (e: Exception) {
            cont.resumeWithException(e)
        }
    }, MoreExecutors.directExecutor())
}
