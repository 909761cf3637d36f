package app.layout.constraints;

/**
 * Keeps the queue and default headers as composables with fixed keys.
 */
public abstract class QueueAndDefaultLambdas {
	public static final e0.a_2 defaultLambda;
	public static final e0.a_2 queueLambda;

	static {
		queueLambda = new e0.a_2(
				79311525, DialogTextContent.queueContent, false);
		defaultLambda = new e0.a_2(
				-253331613, DialogTextContent.defaultContent, false);
	}
}
