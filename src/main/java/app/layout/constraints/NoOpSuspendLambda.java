package app.layout.constraints;

/**
 * Suspend block that does nothing and completes with the unit value.
 */
public final class NoOpSuspendLambda extends N7.j_2 implements T7.e_2 {
	public NoOpSuspendLambda(int arity, L7.d_2 continuation) {
		super(arity, continuation);
	}

	@Override
	public final L7.d_2 create(Object value, L7.d_2 completion) {
		// Arity is fixed at 2 here, whatever the constructor was given.
		return new NoOpSuspendLambda(2, completion);
	}

	@Override
	public final Object invoke(Object first, Object second) {
		final NoOpSuspendLambda lambda = (NoOpSuspendLambda) create((B0.M_2) first, (L7.d_2) second);
		final H7.o_2 unit = H7.o_2.a;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		L2.a_2.O(obj);
		return H7.o_2.a;
	}
}
