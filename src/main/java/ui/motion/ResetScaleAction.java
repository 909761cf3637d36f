/*
 * Coroutine body that writes 1.0 into a Compose MutableFloatState and finishes without suspending.
 */
package ui.motion;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableFloatState;

import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the target value to 1.
 */
public final class ResetScaleAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableFloatState target;

    public ResetScaleAction(MutableFloatState state, Continuation completion) {
        super(2, completion);
        this.target = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each run gets a fresh instance that shares the same state object and is bound to the
        // supplied completion.
        return new ResetScaleAction(this.target, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetScaleAction action = (ResetScaleAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke can ignore the returned value and hand back Unit
        // directly.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value before the state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        this.target.setValue(1.0F);
        return Unit.INSTANCE;
    }
}
