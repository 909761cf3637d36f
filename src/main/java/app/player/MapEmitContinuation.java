/*
 * Suspension state for AlbumIdCollector.emit, saving a FlowCollector in L$0; resuming records the
 * result, sets the label's sign bit so emit treats the call as a resume, and re-enters it.
 */
package app.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class MapEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public FlowCollector L$0;
   public final AlbumIdCollector this$0;

   public MapEmitContinuation(AlbumIdCollector collector, Continuation completion) {
      super(completion);
      this.this$0 = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(false, this);
   }
}
