/*
 * Runs the media library service that owns one ExoPlayer and its session, and is both the player's
 * listener and the session's callback. On creation it builds the session and launches the restore
 * of the saved state. From then on, each player change writes its part back to preferences or the
 * playlist database: shuffle, repeat, queue index, bookmark, the queue and the recent list.
 * Controllers see the sleep time and the audio session id through session extras, and can set the
 * timer with one custom command. Browsing offers a root whose only child is the queue.
 */
package com.garrilia.media.core.playback

import androidx.media3.common.Timeline
import app.media.Playlists
import app.playback.queueMapper
import app.playback.playlistSaver
import app.playback.seekToItemJob
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import app.playback.ComponentFactory
import app.playback.PlaybackKeys
import app.playback.playerInitializer
import app.playback.positionUpdater
import com.garrilia.media.Audiofy
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import prefs.set
import prefs.value

/**
 * The playback service: it owns the player and the media session, and it is the player's listener and the
 * session's callback. Its parts are in app/playback: [ComponentFactory] builds the player, the session activity
 * and the session; [playerInitializer] restores the last state; [positionUpdater] keeps the position bookmark and
 * runs the sleep timer. Shuffle, repeat, the queue index and the bookmark are kept in the app's preferences.
 */
class Playback : MediaLibraryService(), Player.Listener, MediaLibrarySession.Callback {

    companion object {
        /** The playlist that holds the saved queue; also the id of the browsable queue item. */
        const val QUEUE_ID = "com.garrilia.player.queue"

        /** The playlist of recently played items. */
        const val RECENT_ID = "com.garrilia.player.recent"

        /** The playlist of liked items. */
        const val FAVOURITE_ID = "com.garrilia.player.favourite"

        /** The id of the library's root. */
        const val ROOT_ID = "com.garrilia.player.root"

        /** Custom command: sets the sleep timer to [EXTRA_SLEEP_TIME] (a wall-clock time in ms; -1 clears it). */
        const val ACTION_SCHEDULE_SLEEP_TIME = "com.garrilia.player.schedule_sleep_time"

        /** Session extra and command argument: when the sleep timer pauses playback (ms since the epoch), or -1. */
        const val EXTRA_SLEEP_TIME = "sleep_time"

        /** Session extra: the player's audio session id. */
        const val EXTRA_AUDIO_SESSION_ID = "audio_session_id"
    }

    /**
     * SupervisorJob keeps one failing job from cancelling the others, and onDestroy cancels them
     * all at once.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The bookmark and sleep-timer ticker; it runs while the player plays. */
    private var ticker: Job? = null

    /** Opens the app when the user taps the notification. */
    val sessionActivity: Lazy<PendingIntent> = lazy { ComponentFactory(this, 0)() as PendingIntent }

    /**
     * Created on first use; the factory's result is cast, so a factory returning another type
     * throws here.
     */
    val player: ExoPlayer by lazy { ComponentFactory(this, 1)() as ExoPlayer }

    private val session: MediaLibrarySession by lazy { ComponentFactory(this, 2)() as MediaLibrarySession }

    /**
     * The same preferences file the activity uses, read through the application each time.
     */
    val preferences: SharedPreferences get() = (application as Audiofy).preferences

    /** The playlist database's DAO: the saved queue and the recently played list. */
    val playlists: Playlists by lazy { (application as Audiofy).realm.playlistDao() }

    /** When the sleep timer pauses playback (ms since the epoch), or -1 when no timer is set. */
    var sleepTime: Long = -1L
        set(value) {
            // Every change is pushed to controllers at once; -1 clears the timer.
            field = value
            publishExtras()
        }

    private var audioSessionId: Int = C.AUDIO_SESSION_ID_UNSET

    /** Restoring the saved state (the queue comes from the database) and attaching the listener. */
    internal var initialization: Job? = null
        /**
         * Only this class assigns it, while other code can wait on the job.
         */
        private set

    override fun onCreate() {
        super.onCreate()
        // The session is created with the service so that a controller finds it on connecting.
        session
        // The restore is launched, not awaited, so onCreate returns at once.
        initialization = scope.launch { playerInitializer(this@Playback) }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession = session

    /**
     * Cancelling the scope first stops the ticker and any restore or save job before the session
     * and player they use are released.
     */
    override fun onDestroy() {
        scope.cancel()
        session.release()
        player.release()
        super.onDestroy()
    }

    /** Stops playback with the app's task when the user asked for that. */
    override fun onTaskRemoved(rootIntent: Intent?) {
        // Unless STOP_WHEN_REMOVED is set, the platform's default handling applies; when it is
        // set, playback stops and the service ends itself.
        if (!preferences.value(PlaybackKeys.STOP_WHEN_REMOVED)) return super.onTaskRemoved(rootIntent)
        player.stop()
        stopSelf()
    }

    /** Applies the saved shuffle and repeat modes, queue index and position to the player. */
    suspend fun restorePlaybackState() {
        player.shuffleModeEnabled = preferences.value(PlaybackKeys.SHUFFLE_ENABLED)
        player.repeatMode = preferences.value(PlaybackKeys.REPEAT_MODE)
        // The queue is set before the index is checked, so the bounds test uses the restored item
        // count.
        player.setMediaItems(queueMapper(this))
        val index = preferences.value(PlaybackKeys.INDEX)
        // An index outside the queue leaves the items loaded but not seeked or prepared; a stored
        // 3 with two items, or -1, ends here.
        if (index < 0 || index >= player.mediaItemCount) return
        val bookmark = preferences.value(PlaybackKeys.BOOKMARK)
        // An unset bookmark starts the item from 0.
        player.seekTo(index, if (bookmark == C.TIME_UNSET) 0L else bookmark)
        player.prepare()
    }

    /** Publishes the player's audio session id to the controllers; -1 reads it from the player. */
    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // Stored so that later publishes resend it together with the sleep time.
        this.audioSessionId = if (audioSessionId == -1) player.audioSessionId else audioSessionId
        publishExtras()
    }

    /**
     * Both extras go out together each time, since a new extras bundle takes the place of the
     * previous one.
     */
    private fun publishExtras() {
        session.setSessionExtras(Bundle().apply {
            putLong(EXTRA_SLEEP_TIME, sleepTime)
            putInt(EXTRA_AUDIO_SESSION_ID, audioSessionId)
        })
    }

    // ---- Player.Listener ------------------------------------------------------------------------------------------

    /** The ticker keeps the bookmark while the player plays; a pause and a seek write it at once. */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Pausing writes the position at once, so a restart resumes from there.
        if (!isPlaying) preferences[PlaybackKeys.BOOKMARK] = player.currentPosition
        // A second play while a ticker is still active starts no duplicate.
        if (!isPlaying || ticker?.isActive == true) return
        ticker = scope.launch { positionUpdater(this@Playback) }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // Only user seeks are saved here; discontinuities for other reasons write nothing.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) preferences[PlaybackKeys.BOOKMARK] = newPosition.positionMs
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Saves the new index on every transition, even when the item is null.
        preferences[PlaybackKeys.INDEX] = player.currentMediaItemIndex
        // The recent-list size limit is read at each transition, so a changed setting applies from
        // the next item.
        if (mediaItem != null) scope.launch { seekToItemJob(this@Playback, mediaItem, preferences.value(PlaybackKeys.MAX_RECENT_SIZE)) }
    }

    /** The queue is saved each time its items change. */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // Only edits to the item list save the queue; other timeline changes are ignored.
        if (reason != Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) return
        // The items are copied out before launching, so the saved list is the queue as it stood at
        // this change.
        val items = ArrayList(List(player.mediaItemCount) { player.getMediaItemAt(it) })
        scope.launch { playlistSaver(this@Playback, items) }
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        preferences[PlaybackKeys.SHUFFLE_ENABLED] = shuffleModeEnabled
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        preferences[PlaybackKeys.REPEAT_MODE] = repeatMode
    }

    // ---- MediaLibrarySession.Callback -----------------------------------------------------------------------------

    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
        // Adds the sleep command to the default commands, since a controller can send only the
        // commands granted here.
        val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon()
            .add(SessionCommand(ACTION_SCHEDULE_SLEEP_TIME, Bundle.EMPTY))
            .build()
        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(commands)
            .build()
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        if (customCommand.customAction != ACTION_SCHEDULE_SLEEP_TIME)
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
        // A missing extra reads as -1 and so clears the timer.
        sleepTime = args.getLong(EXTRA_SLEEP_TIME, -1L)
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    /**
     * Items from a controller arrive without their uri (it is not sent across); the uri is taken from their
     * request metadata, where [app.playback.MediaItemFactory] puts it.
     */
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> {
        val items = mediaItems.map { item ->
            val uri = item.requestMetadata.mediaUri
            // Items that already carry a local configuration, or have no request Uri, pass through
            // unchanged.
            if (item.localConfiguration != null || uri == null) item else item.buildUpon().setUri(uri).build()
        }
        return Futures.immediateFuture(items.toMutableList())
    }

    override fun onGetLibraryRoot(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: LibraryParams?
    ): ListenableFuture<LibraryResult<MediaItem>> {
        // The root can be browsed but not played.
        val root = MediaItem.Builder().setMediaId(ROOT_ID)
            .setMediaMetadata(MediaMetadata.Builder().setIsBrowsable(true).setIsPlayable(false).build())
            .build()
        return Futures.immediateFuture(LibraryResult.ofItem(root, params))
    }

    override fun onGetChildren(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        val children = when (parentId) {
            // The root's only child is the queue entry from PlaybackKeys.
            ROOT_ID -> listOf(PlaybackKeys.QUEUE_ITEM)
            // The queue's children are the player's current items, in order.
            QUEUE_ID -> List(player.mediaItemCount) { player.getMediaItemAt(it) }
            else -> return Futures.immediateFuture(LibraryResult.ofError(LibraryResult.RESULT_ERROR_BAD_VALUE))
        }
        // Every parent other than the root and the queue was already answered with
        // RESULT_ERROR_BAD_VALUE.
        return Futures.immediateFuture(LibraryResult.ofItemList(children, params))
    }
}
