package app.layout.constraints;

/**
 * Keeps the sleep-timer and speed headers as composables with fixed keys.
 */
public abstract class SleepAndSpeedLambdas {
	public static final e0.a_2 sleepTimerLambda;
	public static final e0.a_2 speedLambda;

	static {
		sleepTimerLambda = new e0.a_2(
				1960847673, DialogTextContent.sleepTimerContent, false);
		speedLambda = new e0.a_2(
				956120562, DialogTextContent.speedContent, false);
	}
}
