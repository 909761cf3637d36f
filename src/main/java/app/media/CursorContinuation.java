package app.media;

import app.rollout.MediaUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import android.content.ContentResolver;

/**
 * Continuation state for {@link MediaUtils#queryGenreSongs}.
 */
public final class CursorContinuation extends ContinuationImpl {

    /** The content resolver. */
    public ContentResolver resolver;

    /**
     * These fields keep the query arguments alive across a suspension so queryGenreSongs can read
     * them back when resumed.
     */
    public String selection;

    public String name;

    public boolean flag;

    public int limit;

    public int offset;

    /** The result. */
    public Object result;

    /** The label. */
    public int label;

    /**
     * The high bit on label marks a resume; the null, false and zero arguments passed below are
     * then ignored.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MediaUtils.queryGenreSongs(null, null, null, null, false, 0, 0, this);
    }

    /**
     * Constructs a new continuation.
     *
     * @param continuation The completion continuation.
     */
    public CursorContinuation(Continuation continuation) {
        super(continuation);
    }
}
