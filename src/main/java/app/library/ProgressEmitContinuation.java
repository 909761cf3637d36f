/*
 * Holds the suspended state of a FlowEmitter.emit call: result and label for resumption, with the
 * collector and GroupMode saved in L$0 and L$1.
 */
package app.library;

import coroutines.Continuation;
import flow.FlowCollector;
import app.ui.menu.GroupMode;
import suspending.ContinuationImpl;

public final class ProgressEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector L$0;
    public GroupMode L$1;
    public final FlowEmitter this$0;

    public ProgressEmitContinuation(FlowEmitter flowEmitter, Continuation continuation) {
        super(continuation);
        this.this$0 = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Kept on this object so that emit, when re-entered with this continuation, finds the
        // value delivered on resumption.
        this.result = result;
        // The sign bit tells emit that it is being resumed.
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
