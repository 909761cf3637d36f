package app.media;

import app.rollout.MediaUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link MediaUtils#querySongByPath}.
 */
public final class PairArgContinuation extends ContinuationImpl {

    /** The result. */
    public Object result;

    /** The label. */
    public int label;

    /**
     * The high bit on label tells querySongByPath this is a resume, so the null arguments are not
     * used.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Arguments come from saved state when resumed.
        return MediaUtils.querySongByPath(null, null, this);
    }

    /**
     * Constructs a new continuation.
     *
     * @param continuation The completion continuation.
     */
    public PairArgContinuation(Continuation continuation) {
        super(continuation);
    }
}
