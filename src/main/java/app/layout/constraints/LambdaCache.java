package app.layout.constraints;

public abstract class LambdaCache {
	public static final e0.a_2 lambda;

	static {
		// Caches the collapse-button content under a fixed key so it is not re-created on each
		// composition.
		lambda = new e0.a_2(1932573076, CollapseButtonContent.INSTANCE, false);
	}
}
