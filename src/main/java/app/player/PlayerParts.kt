/*
 * Collects the helpers that PlayerViewModel and the player screen call. PlayerDelegate gives the
 * model its texts and messages, and ActivityPlayerDelegate serves them from MainActivity and its
 * snackbar. The monitoring loop and the subtitle timer are suspend functions that the model runs
 * in its own coroutines. loadItem copies the current item's state from remote. LongOptionTask is a
 * suspend function object that sets the sleep timer when invoked with a scope.
 */
package app.player

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import androidx.media3.common.MediaItem
import app.banner.SnackbarResult
import com.garrilia.media.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// The parts PlayerViewModel and the player screen's callbacks (app/layout/constraints) name in this package.

/** How long a message of the player stays: the message host's durations. */
typealias MessageDuration = app.banner.SnackbarDuration

/** What the player's model asks of its host: resources, texts and messages. */
interface PlayerDelegate {
    val context: Context
    val resources: Resources

    /** The parts joined: a string resource id gives its text, any other value its string. */
    fun getText(vararg params: Any?): CharSequence

    /** Shows [message] (a string resource) with [action] (a resource or a label); true when the action was taken. */
    suspend fun sendCommand(message: Int, action: Any?, errorCode: Long, duration: MessageDuration): Boolean
}

/** The player's host over [activity]: its resources and its message queue. */
class ActivityPlayerDelegate(private val activity: MainActivity) : PlayerDelegate {
    override val context: Context get() = activity
    override val resources: Resources get() = activity.resources

    /**
     * Every Int is read as a string resource id, and every other value uses its toString,
     * including null, which becomes "null". For example, (id, ": ", 3L) gives the resource's text
     * followed by ": 3".
     */
    override fun getText(vararg params: Any?): CharSequence =
        params.joinToString("") { if (it is Int) resources.getText(it) else it.toString() }

    override suspend fun sendCommand(message: Int, action: Any?, errorCode: Long, duration: MessageDuration): Boolean {
        // Without an action there is no label, so the message shows no action button.
        val label = action?.let { getText(it) }
        // Only ActionPerformed counts as true. A message that is dismissed or times out returns
        // false.
        return activity.snackbar.requestWithMutex(null, resources.getText(message), label, null, Color.Unspecified, duration) ==
            SnackbarResult.ActionPerformed
    }
}

/** While the player plays: publishes the seek fraction (unless the user is dragging it) and the buffering state each second. */
internal suspend fun monitorBuffering(viewModel: PlayerViewModel) {
    // Loops until the calling coroutine is cancelled, and delay is where that cancellation takes
    // effect.
    while (true) {
        // Skipped while the user is dragging, so the drag position is not overwritten.
        if (!viewModel.isScrubbing) viewModel.progress.floatValue = TrackUtils.getSeekFraction(viewModel.remote)
        viewModel.isBuffering = viewModel.remote.isBuffering
        delay(1000L)
    }
}

/** Clears the subtitle text a few seconds after it was set. */
internal suspend fun clearSubtitle(viewModel: PlayerViewModel) {
    // If the coroutine is cancelled during the wait, the subtitle is left as it is.
    delay(3000L)
    viewModel.subtitle = null
}

/** Takes in the new current [item] (its [uri]): its id, the queue's size and the position in it. */
@Suppress("UNUSED_PARAMETER")
internal fun PlayerViewModel.loadItem(uri: String, item: MediaItem?) {
    // A missing or non-numeric media id is stored as -1.
    currentMediaId.longValue = item?.mediaId?.toLongOrNull() ?: -1L
    // Reads 0 while the controller is not connected.
    queueSize.intValue = remote.controller?.mediaItemCount ?: 0
    progress.floatValue = TrackUtils.getSeekFraction(remote)
}

/** Shows [panel] number [kind] (1: the playing queue) of the player's side sheet; [data] is not read. */
@Suppress("UNUSED_PARAMETER")
fun showPanel(panel: MutableIntState, data: Any?, kind: Int) {
    // Only the panel number is stored.
    panel.intValue = kind
}

/**
 * The sleep timer's result from its dialog: [value] milliseconds from now pause playback; -1 cancels the timer.
 * [completion] is not read (the first commit's lowered callers pass null).
 */
class LongOptionTask(
    private val viewModel: PlayerViewModel,
    private val value: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // For example, a value of 600000 at time T schedules the pause at T + 600000. A value of
        // -1 is passed through unchanged to clear the timer.
        val at = if (value == -1L) -1L else System.currentTimeMillis() + value
        // The local sleep time changes only when the service confirms the command, so the screen
        // never shows a timer that the service did not accept.
        if (viewModel.remote.setSleepTime(at)) viewModel.sleepAt.longValue = at
    }
}
