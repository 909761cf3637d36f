/*
 * A suspending block that collects the controller's events flow through a PlayerEventCollector,
 * passing it a fresh job holder and the caller's scope. It stays suspended for as long as that
 * collection runs.
 */
package app.layout.constraints

import androidx.media3.common.MediaItem
import app.player.PlaybackController
import app.player.MediaControllerPlayback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class PlayerEventsLauncher(
  val controller: PlaybackController,
  val currentItem: W.Z_2<MediaItem?>,
  val playing: W.Z_2<Boolean>,
  val progress: W.d0_2,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Holds the job that polls the progress while playing.
    val progressJob = Ref.ObjectRef<Job?>()
    // The cast throws unless the controller is a MediaControllerPlayback.
    val events = (controller as MediaControllerPlayback).events
    // Pollers are launched in this same scope, so cancelling the scope stops them together with
    // the collection.
    events.collect(PlayerEventCollector(controller, progressJob, scope, currentItem, playing, progress))
  }
}
