/*
 * Suspension state for QueryEmitter.emit that keeps a FlowCollector in L$0; invokeSuspend stores
 * the result, sets label's sign bit so the call is a resume, and re-enters emit.
 */
package app.player;

import app.library.QueryEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SourceEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public FlowCollector L$0;
   public final QueryEmitter this$0;

   public SourceEmitContinuation(QueryEmitter emitter, Continuation completion) {
      super(completion);
      this.this$0 = emitter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
