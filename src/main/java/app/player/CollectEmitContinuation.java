/*
 * Saves the suspended state of ItemCollector.emit, including a FlowCollector kept across the
 * pause; on resume invokeSuspend records the result and calls emit again with this object.
 */
package app.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public FlowCollector L$0;
   public final ItemCollector this$0;

   public CollectEmitContinuation(ItemCollector collector, Continuation completion) {
      super(completion);
      this.this$0 = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags the re-entry as a resume.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
