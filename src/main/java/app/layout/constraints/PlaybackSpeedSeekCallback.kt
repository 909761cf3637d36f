/*
 * Handles a value chosen from a sheet; kind 0 reads it as a Long and launches LongOptionTask on
 * the view model's scope, and any other kind reads it as a Float speed and applies it to the media
 * controller, after which both paths call setExpanded with 0 and setSheetOpen with false.
 */
package app.layout.constraints

import androidx.lifecycle.viewModelScope
import app.player.LongOptionTask
import app.player.MediaControllerPlayback
import app.player.PlayerViewModel
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class PlaybackSpeedSeekCallback(
  val state: PlayerViewModel,
  val expanded: W.e0_2,
  val kind: Int,
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        // The cast throws if a kind 0 callback receives anything but a non-null Long.
        val longValue = value as Long
        // A value of -2 skips the launch, but the sheet is still reset and closed below.
        if (longValue != -2L) {
          state.viewModelScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, LongOptionTask(state, longValue, null))
        }
        setExpanded(expanded, 0)
        setSheetOpen(state, false)
      }

      else -> {
        val floatValue = value as Float
        if (floatValue != -1.0f) {
          val playback = state.playback as MediaControllerPlayback
          playback.controller?.setPlaybackSpeed(floatValue)
          // The speed is read back from the controller instead of reusing floatValue, and it falls
          // back to 1.0 when the controller or its parameters are null.
          val speed = playback.controller?.playbackParameters?.speed ?: 1.0f
          state.playbackSpeed.h(speed)
        }
        setSheetOpen(state, false)
        setExpanded(expanded, 0)
      }
    }
  }
}
