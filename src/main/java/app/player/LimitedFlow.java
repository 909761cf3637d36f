/*
 * Flow that passes upstream values through an AlbumIdCollector built with the repository and a
 * limit, returning Unit once upstream completes or the suspension marker while it is paused.
 */
package app.player;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LimitedFlow implements Flow {
   public final Flow upstream;
   public final AudioRepository repository;
   public final int limit;

   public LimitedFlow(Flow source, AudioRepository repository) {
      this.upstream = source;
      this.repository = repository;
      // The limit is always 20; no constructor takes another value.
      this.limit = 20;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      AlbumIdCollector albumIdCollector = new AlbumIdCollector(collector, this.repository, this.limit);
      Object result = this.upstream.collect(albumIdCollector, continuation);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
