package app.media;

import app.rollout.MediaUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link MediaUtils#querySongsByArtist}.
 */
public final class SevenArgTwoContinuation extends ContinuationImpl {

    /** The result. */
    public Object result;

    /** The label. */
    public int label;

    /**
     * The high bit on label tells querySongsByArtist this is a resume, so the placeholder
     * arguments here are not read.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Argument order must match the callee.
        return MediaUtils.querySongsByArtist(null, null, null, null, false, 0, 0, this);
    }

    /**
     * Constructs a new continuation.
     *
     * @param continuation The completion continuation.
     */
    public SevenArgTwoContinuation(Continuation continuation) {
        super(continuation);
    }
}
