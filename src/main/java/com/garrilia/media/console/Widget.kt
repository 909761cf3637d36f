/*
 * Keeps home-screen widgets in step with the app's player. It renders one RemoteViews from the
 * current item, the playing flag and the position, then pushes it to every widget id. State lives
 * in the companion because the system builds a new provider for each broadcast: the last context,
 * the playback remote, a main-thread scope and the job that follows player events. Button taps
 * come back as broadcasts carrying the three actions. Each runs against the media browser and ends
 * with a refresh, and onDisabled stops following events.
 */
package com.garrilia.media.console

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.media3.common.C
import androidx.media3.session.MediaBrowser
import app.layout.constraints.PlayingStateLambda
import app.layout.constraints.WidgetPlaybackSuspend
import app.layout.constraints.WidgetPositionSuspend
import app.player.PlaybackController
import com.garrilia.player.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The home-screen widget: it shows the playing item, whether it plays and how far it has got, and its buttons
 * play/pause and skip through the app's playback remote. It keeps itself in step with the player's events while
 * the app's process lives.
 */
class Widget : AppWidgetProvider() {

    companion object {
        /**
         * These action strings tie each button's PendingIntent to the branch of onReceive that
         * handles it.
         */
        const val ACTION_TOGGLE = "com.garrilia.player.widget.TOGGLE"
        const val ACTION_NEXT = "com.garrilia.player.widget.NEXT"
        const val ACTION_PREVIOUS = "com.garrilia.player.widget.PREVIOUS"

        /** Set in [flags] while the widgets show the player playing. */
        const val FLAG_PLAYING = 1

        /** What the widgets showed at their last update ([FLAG_PLAYING]). */
        @JvmField
        var flags = 0

        /**
         * The application context stored on each broadcast, used when update is called without
         * one.
         */
        private var context: Context? = null
        private var remote: PlaybackController? = null
        /**
         * MainScope runs on the main thread and nothing here cancels it, so its jobs last as long
         * as the process.
         */
        private val scope = MainScope()
        private var sync: Job? = null

        /**
         * Shows the player's state on the widgets [appWidgetIds] (all of them when null), from the [index]th on;
         * returns whether any was updated.
         */
        @JvmStatic
        suspend fun update(widget: Widget, context: Context?, appWidgetIds: IntArray?, index: Int): Boolean {
            // A missing context, with none stored yet, ends the update with false.
            val ctx = context ?: Companion.context ?: return false
            val manager = AppWidgetManager.getInstance(ctx)
            // Null ids means every widget of this provider.
            val ids = appWidgetIds ?: manager.getAppWidgetIds(ComponentName(ctx, Widget::class.java))
            // An index past the end updates nothing; for example, index 0 with no widgets returns
            // false.
            if (index >= ids.size) return false
            // Connecting first makes the remote's state readable below, and starts the event sync
            // if it is not running.
            widget.connect()
            val controller = widget.playbackController
            val item = controller.currentItem
            // The playing flag and the position come from suspend blocks, each run in a child
            // scope that finishes before the next line.
            val playing = coroutineScope(PlayingStateLambda(widget, null).block<Boolean>())
            val position = coroutineScope(WidgetPositionSuspend(widget, null).block<Long>())
            val duration = controller.duration
            val views = RemoteViews(ctx.packageName, R.layout.widget)
            views.setTextViewText(R.id.widget_title, item?.mediaMetadata?.title ?: ctx.getString(R.string.widget_nothing_playing))
            views.setTextViewText(R.id.widget_subtitle, item?.mediaMetadata?.artist ?: "")
            views.setImageViewResource(R.id.widget_play_pause, if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
            views.setContentDescription(R.id.widget_play_pause, ctx.getString(if (playing) R.string.pause else R.string.play))
            // C.TIME_UNSET or zero means no known length, and the bar is then drawn empty.
            val known = duration != C.TIME_UNSET && duration > 0
            // The bar counts whole seconds so the values fit an Int: a track 215,000 ms long at
            // 61,500 ms gives a max of 215 and progress of 61.
            views.setProgressBar(R.id.widget_progress, if (known) (duration / 1000).toInt() else 0, if (known) (position / 1000).toInt() else 0, false)
            views.setOnClickPendingIntent(R.id.widget_play_pause, action(ctx, ACTION_TOGGLE))
            views.setOnClickPendingIntent(R.id.widget_next, action(ctx, ACTION_NEXT))
            views.setOnClickPendingIntent(R.id.widget_previous, action(ctx, ACTION_PREVIOUS))
            // One RemoteViews is shared by all widgets from index on, so they all show the same
            // state.
            for (i in index until ids.size) manager.updateAppWidget(ids[i], views)
            // Recorded last, only after every widget has been updated.
            flags = if (playing) FLAG_PLAYING else 0
            return true
        }

        /**
         * Each action gets its own request code from its hash. FLAG_IMMUTABLE is set because apps
         * targeting Android 12 or later must state mutability.
         */
        private fun action(context: Context, action: String): PendingIntent =
            PendingIntent.getBroadcast(
                context, action.hashCode(), Intent(action).setClass(context, Widget::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        /** A first-commit suspend block (a SuspendLambda of arity 2) as the Kotlin block it stands for. */
        @Suppress("UNCHECKED_CAST")
        private fun <T> Any.block() = this as suspend CoroutineScope.() -> T
    }

    /** The app's playback remote the widget drives. */
    val playbackController: PlaybackController
        get() = remote ?: PlaybackController(context!!).also { remote = it }

    /** Connects the remote to the service and, once, follows its events to keep the widgets current. */
    private suspend fun connect(): MediaBrowser {
        // The browser block connects the remote, and the browser it returns carries out the skip
        // actions in onReceive.
        val browser = coroutineScope(WidgetPlaybackSuspend(this, null).block<MediaBrowser>())
        // Only one sync runs: a finished or cancelled job is replaced, and an active one is kept.
        if (sync?.isActive != true)
            // Every non-null event redraws all widgets, using the stored context.
            sync = scope.launch { playbackController.events.collect { if (it != null) refresh(null) } }
        return browser
    }

    /** Shows the player's current state on every widget. */
    suspend fun refresh(context: Context?): Any? = update(this, context, null, 0)

    override fun onReceive(context: Context, intent: Intent) {
        // Stored before super.onReceive so that onUpdate, which super dispatches, and later syncs
        // find a context.
        Companion.context = context.applicationContext
        super.onReceive(context, intent)
        val action = intent.action
        // Other broadcasts, such as the system's widget updates, are handled by super alone and
        // stop here.
        if (action != ACTION_TOGGLE && action != ACTION_NEXT && action != ACTION_PREVIOUS) return
        scope.launch {
            val browser = connect()
            when (action) {
                // Toggle reads the current playing flag and sets the opposite.
                ACTION_TOGGLE -> playbackController.setPlaying(!coroutineScope(PlayingStateLambda(this@Widget, null).block<Boolean>()))
                ACTION_NEXT -> browser.seekToNext()
                else -> browser.seekToPrevious()
            }
            // Redraws right after the command rather than waiting for the player's event.
            refresh(context)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Runs asynchronously on the main scope, so onUpdate returns before the widgets are drawn.
        scope.launch { update(this@Widget, context, appWidgetIds, 0) }
    }

    override fun onDisabled(context: Context) {
        // The last widget is gone, so player events are no longer followed; the next connect
        // starts a new sync.
        sync?.cancel()
        sync = null
    }
}
