/*
 * Holds one untracked ComposableLambdaImpl around CollapseButtonContent.INSTANCE, created once
 * when the class loads.
 */
package app.layout.constraints;

public abstract class LambdaCache {
	public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda;

	static {
		lambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1932573076, false, CollapseButtonContent.INSTANCE);
	}
}
