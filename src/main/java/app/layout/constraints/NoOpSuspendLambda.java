/*
 * A suspend lambda over a PointerInputScope that does no work. invoke builds a fresh instance for
 * the given continuation, runs invokeSuspend once with Unit and returns Unit. invokeSuspend only
 * rethrows a failed result and otherwise returns Unit.
 */
package app.layout.constraints;

public final class NoOpSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public NoOpSuspendLambda(int arity, kotlin.coroutines.Continuation continuation) {
		super(arity, continuation);
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
		// The incoming value is ignored, and the copy is always created with arity 2.
		return new NoOpSuspendLambda(2, completion);
	}

	@Override
	public final Object invoke(Object first, Object second) {
		final NoOpSuspendLambda lambda = (NoOpSuspendLambda) create((androidx.compose.ui.input.pointer.PointerInputScope) first, (kotlin.coroutines.Continuation) second);
		final kotlin.Unit unit = kotlin.Unit.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		return kotlin.Unit.INSTANCE;
	}
}
