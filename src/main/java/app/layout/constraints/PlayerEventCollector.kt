/*
 * Reacts to each batch of player events by copying the current item and the playing flag from the
 * controller into the state holders. It then replaces the progress poller: it cancels any earlier
 * job held in the shared progressJob ref and, only while playing, launches a new ProgressPoller on
 * the main dispatcher.
 */
package app.layout.constraints

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.player.PlaybackController
import app.player.MediaControllerPlayback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PlayerEventCollector(
  val controller: PlaybackController,
  val progressJob: Ref.ObjectRef<Job?>,
  val scope: CoroutineScope,
  val currentItem: W.Z_2<MediaItem?>,
  val playing: W.Z_2<Boolean>,
  val progress: W.d0_2,
) : FlowCollector<Player.Events?> {
  override suspend fun emit(value: Player.Events?) {
    // A null batch also triggers a refresh. Otherwise only the first two entries of
    // observedPlayerEvents are tested.
    if (value == null || value.containsAny(*observedPlayerEvents.copyOf(2))) {
      val player = controller as MediaControllerPlayback
      currentItem.value = player.currentItem
      playing.value = player.isPlaying
      // Cancelling first means a paused player stops polling, and a playing one never keeps the
      // old poller beside the new one.
      progressJob.element?.cancel(null)
      if (player.isPlaying) {
        progressJob.element = scope.launch(Dispatchers.Main, block = ProgressPoller(controller, progress))
      }
    }
  }
}
