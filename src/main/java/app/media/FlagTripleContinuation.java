package app.media;

import app.rollout.MediaUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link MediaUtils#searchSongs}.
 */
public final class FlagTripleContinuation extends ContinuationImpl {

    /** The result. */
    public Object result;

    /** The label. */
    public int label;

    /**
     * The high bit on label tells searchSongs this is a resume, so the null, false and zero
     * placeholders are ignored.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Argument order must match the callee.
        return MediaUtils.searchSongs(null, null, null, false, 0, 0, this);
    }

    /**
     * Constructs a new continuation.
     *
     * @param continuation The completion continuation.
     */
    public FlagTripleContinuation(Continuation continuation) {
        super(continuation);
    }
}
