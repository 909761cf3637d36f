/*
 * Wraps DialogTextContent kinds 2 and 3 in untracked ComposableLambdaImpl instances with fixed
 * keys, created once when the class loads.
 */
package app.layout.constraints;

public abstract class QueueAndDefaultLambdas {
	public static final androidx.compose.runtime.internal.ComposableLambdaImpl defaultLambda;
	public static final androidx.compose.runtime.internal.ComposableLambdaImpl queueLambda;

	static {
		queueLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(
				79311525, false, DialogTextContent.queueContent);
		defaultLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(
				-253331613, false, DialogTextContent.defaultContent);
	}
}
