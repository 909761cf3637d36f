package app.media;

import queue.QueueIcons;

import continuation.Continuation;
import coroutines.ContinuationBase;

/**
 * Continuation state for {@link QueueIcons#load}.
 */
public final class SpecContinuation extends ContinuationBase {

    /**
     * Saved with name so the load can continue after suspending.
     */
    public PlaylistDao spec;

    public String name;

    /** The result. */
    public Object result;

    /** The label. */
    public int label;

    /**
     * The high bit on label tells QueueIcons.load this is a resume, so its null arguments are
     * ignored.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return QueueIcons.load(null, null, null, this);
    }

    /**
     * Constructs a new continuation.
     *
     * @param continuation The completion continuation.
     */
    public SpecContinuation(Continuation continuation) {
        super(continuation);
    }
}
