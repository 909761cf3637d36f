/*
 * Flow that forwards every upstream value through an ItemCollector bound to a PlaybackController,
 * with $id choosing which of two collector modes is built.
 */
package app.player;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class DualFlowCollector implements Flow {
   public final int $id;
   public final Flow upstream;
   public final PlaybackController this$0;

   public DualFlowCollector(Flow upstream, PlaybackController controller, int id) {
      this.$id = id;
      this.upstream = upstream;
      this.this$0 = controller;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // Id 0 builds mode 0; any other id, such as 1 or 7, builds mode 1.
      switch (this.$id) {
         case 0:
            ItemCollector itemCollector = new ItemCollector(collector, this.this$0, 0);
            Object result = this.upstream.collect(itemCollector, continuation);
            // A suspended collect is passed up unchanged; any completed result is replaced by
            // Unit.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
         default:
            itemCollector = new ItemCollector(collector, this.this$0, 1);
            result = this.upstream.collect(itemCollector, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
      }
   }
}
