package app.media;

import app.rollout.MediaUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link MediaUtils#queryMediaPaths}.
 */
public final class FlagSingleContinuation extends ContinuationImpl {

    /** The result of the continuation. */
    public Object result;

    /** The label for the state machine. */
    public int label;

    /**
     * The high bit on label tells queryMediaPaths this is a resume, so the null and false
     * placeholders are ignored by the callee.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Argument order must match the callee.
        return MediaUtils.queryMediaPaths(null, null, false, this);
    }

    /**
     * Constructs a new continuation.
     *
     * @param continuation The completion continuation.
     */
    public FlagSingleContinuation(Continuation continuation) {
        super(continuation);
    }
}
