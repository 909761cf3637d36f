/*
 * Runs one of three playback actions chosen by kind, each casting remote to PlaybackController and
 * using its controller. Kind 0 returns a new state holding the current playback state, kind 1
 * seeks to the previous media item, and any other kind seeks to the next. Both seek paths return
 * Unit.
 */
package app.layout.constraints

import app.player.PlaybackController
import playback.Remote
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class RemoteSeekAction(
    val remote: Remote,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // With no controller the state holds null. Structural equality means that writing an
            // equal value later does not count as a change.
            0 -> mutableStateOf((remote as PlaybackController).controller?.playbackState, structuralEqualityPolicy())

            1 -> {
                val controller = (remote as PlaybackController).controller
                // If the controller is null the seek call is skipped and Unit is still returned.
                controller?.seekToPreviousMediaItem()
                Unit
            }

            else -> {
                val controller = (remote as PlaybackController).controller
                controller?.seekToNextMediaItem()
                Unit
            }
        }
    }
}
