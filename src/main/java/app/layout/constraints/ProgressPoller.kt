package app.layout.constraints

import app.player.PlaybackController
import app.player.MediaControllerPlayback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Publishes the playback position as a fraction of the duration once per second.
class ProgressPoller(
  val controller: PlaybackController,
  val progress: W.d0_2,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Runs until the caller cancels the job; delay is the cancellation point.
    while (true) {
      val player = controller as MediaControllerPlayback
      // With a zero duration the division gives NaN or infinity, and that value is published
      // unchanged.
      val fraction = player.position.toFloat() / player.duration
      progress.h(fraction)
      delay(1000L)
    }
  }
}
