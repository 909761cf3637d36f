/*
 * Pairs a timeout value with an app.layout.A_2 built from the given block at construction.
 */
package app.layout.constraints;

public final class TimeoutHolder {
	public final long timeout;
	public final app.layout.A_2 sessionHandle;

	public TimeoutHolder(T7.c_2 block, long timeout) {
		this.timeout = timeout;
		this.sessionHandle = new app.layout.A_2(block);
	}
}
