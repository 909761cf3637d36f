package app.media;

import app.rollout.MediaUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Continuation state for {@link MediaUtils#deleteMediaFiles}.
 */
public final class ResolverContinuation extends ContinuationImpl {

    /** The content resolver. */
    public ContentResolver resolver;

    /**
     * Saved across the suspension together with resolver and uri.
     */
    public String name;

    /** The uri. */
    public Uri uri;

    /** The result. */
    public Object result;

    /** The label. */
    public int label;

    /**
     * Setting the sign bit of label marks a resumed call, so the re-entered method reads its saved
     * state from this object instead of its arguments.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The null arguments are placeholders; on resume the callee takes resolver and uri from
        // this continuation.
        return MediaUtils.deleteMediaFiles(null, null, this);
    }

    /**
     * Constructs a new continuation.
     *
     * @param continuation The completion continuation.
     */
    public ResolverContinuation(Continuation continuation) {
        super(continuation);
    }
}
