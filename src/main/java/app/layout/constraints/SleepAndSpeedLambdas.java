/*
 * Wraps DialogTextContent kinds 0 and 1, the sleep timer and playback speed titles, in untracked
 * ComposableLambdaImpl instances created once at class load.
 */
package app.layout.constraints;

public abstract class SleepAndSpeedLambdas {
	public static final androidx.compose.runtime.internal.ComposableLambdaImpl sleepTimerLambda;
	public static final androidx.compose.runtime.internal.ComposableLambdaImpl speedLambda;

	static {
		sleepTimerLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(
				1960847673, false, DialogTextContent.sleepTimerContent);
		speedLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(
				956120562, false, DialogTextContent.speedContent);
	}
}
