/*
 * Continuation for MutexStateHolder.requestWithMutex that keeps that call's values across
 * suspension in its fields. On resume it saves the result, sets the top bit of labelState, and
 * calls requestWithMutex again with this object as the continuation.
 */
package app.banner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;

public final class ShowBannerContinuation extends ContinuationImpl {

    public CharSequence first;
    public SnackbarDuration duration;
    public Mutex callback;
    public MutexStateHolder owner;
    public Object value;
    public CharSequence second;
    public Object result;
    public CharSequence third;
    public long timeout;
    public int labelState;
    public final MutexStateHolder parent;

    public ShowBannerContinuation(MutexStateHolder parent, Continuation continuation) {
        super(continuation);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as resumed before re-entering it
        this.labelState |= 0x80000000;
        // Only this continuation carries state into the re-entered call; the other arguments are
        // null or zero.
        return this.parent.requestWithMutex(null, null, null, null, 0L, null, this);
    }
}
