package app.media;

import app.rollout.MediaUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link MediaUtils#querySongById}.
 */
public final class LongArgContinuation extends ContinuationImpl {

    /** The result. */
    public Object result;

    /** The label. */
    public int label;

    /**
     * The high bit on label tells querySongById this is a resume; the zero id passed here is
     * ignored in that case.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The placeholder arguments are not read on resume.
        return MediaUtils.querySongById(null, 0L, this);
    }

    /**
     * Constructs a new continuation.
     *
     * @param continuation The completion continuation.
     */
    public LongArgContinuation(Continuation continuation) {
        super(continuation);
    }
}
