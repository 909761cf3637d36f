/*
 * Resumes a suspended call on SuspendSource by saving the resumed value and the top bit of state,
 * then re-entering owner.run with this object. The scope and source fields hold values across
 * suspensions.
 */
package app.coroutine;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import scopes.SuspendScope;

public final class SuspendContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public SuspendScope scope;
    public SuspendSource source;
    public final SuspendSource owner;

    public SuspendContinuation(SuspendSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // continuations.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit and keeps the lower bits of state unchanged.
        this.state |= 0x80000000;
        return owner.run(this);
    }
}
