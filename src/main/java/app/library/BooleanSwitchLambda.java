/*
 * A suspend lambda that takes a flag, a ParamTuple and a continuation, and hands the tuple back.
 * invoke builds a fresh copy with the same kind, stores the tuple in value on that copy and
 * returns it at once. invokeSuspend, the resumed path, rethrows a failed result and otherwise
 * returns the stored value. The kind only travels into the copy; no kind changes the outcome.
 */
package app.library;

import app.core.ParamTuple;
import app.core.Unit;
import coroutines.Continuation;
import functions.Function3;
import results.Results;
import suspending.SuspendLambda;

public final class BooleanSwitchLambda extends SuspendLambda implements Function3 {
    /**
     * Holds the tuple between invoke and invokeSuspend. It is set on the fresh copy, not on the
     * instance whose invoke was called.
     */
    public ParamTuple value;
    public final int kind;

    /**
     * The arity goes to SuspendLambda. invoke always passes 3, matching the three arguments of
     * Function3.
     */
    public BooleanSwitchLambda(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    // Every kind passes the tuple through unchanged.
    @Override
    public final Object invoke(Object flag, Object tuple, Object continuation) {
        int kind = this.kind;
        ParamTuple paramTuple = (ParamTuple)tuple;
        Continuation cont = (Continuation)continuation;
        // The returned value does not depend on flag. For a tuple t, kind 2 returns t, and kind 9
        // falls to default, builds a kind-4 copy and still returns t.
        switch(kind) {
            case 0: {
                BooleanSwitchLambda lambda = new BooleanSwitchLambda(3, cont, 0);
                lambda.value = paramTuple;
                Results.throwOnFailure(Unit.INSTANCE);
                return lambda.value;
            }
            case 1: {
                BooleanSwitchLambda lambda = new BooleanSwitchLambda(3, cont, 1);
                lambda.value = paramTuple;
                Results.throwOnFailure(Unit.INSTANCE);
                return lambda.value;
            }
            case 2: {
                BooleanSwitchLambda lambda = new BooleanSwitchLambda(3, cont, 2);
                lambda.value = paramTuple;
                Results.throwOnFailure(Unit.INSTANCE);
                return lambda.value;
            }
            case 3: {
                BooleanSwitchLambda lambda = new BooleanSwitchLambda(3, cont, 3);
                lambda.value = paramTuple;
                Results.throwOnFailure(Unit.INSTANCE);
                return lambda.value;
            }
            default: {
                BooleanSwitchLambda lambda = new BooleanSwitchLambda(3, cont, 4);
                lambda.value = paramTuple;
                Results.throwOnFailure(Unit.INSTANCE);
                return lambda.value;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch(this.kind) {
            case 0: {
                // A failed result is rethrown before value is read, so a failure never yields the
                // tuple.
                Results.throwOnFailure(result);
                return this.value;
            }
            case 1: {
                Results.throwOnFailure(result);
                return this.value;
            }
            case 2: {
                Results.throwOnFailure(result);
                return this.value;
            }
            case 3: {
                Results.throwOnFailure(result);
                return this.value;
            }
            default: {
                Results.throwOnFailure(result);
                return this.value;
            }
        }
    }
}
