package app.banner;

import continuations.SuspendContinuation;

import payloads.Payload;

import locks.LockHandle;

import coroutines.Continuation2;

/**
 * Resumable state for a mutex-guarded banner request; the fields keep locals across suspensions.
 */
public final class ShowBannerContinuation extends SuspendContinuation {

    public Payload first;
    public SnackbarDuration duration;
    public LockHandle callback;
    public MutexStateHolder owner;
    public Object value;
    public Payload second;
    public Object result;
    public Payload third;
    public long timeout;
    public int labelState;
    public final MutexStateHolder parent;

    public ShowBannerContinuation(MutexStateHolder parent, Continuation2 continuation) {
        super(continuation);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as resumed before re-entering it
        this.labelState |= 0x80000000;
        // The call re-enters with null arguments and takes its state from this continuation.
        return this.parent.requestWithMutex(null, null, null, null, 0L, null, this);
    }
}
