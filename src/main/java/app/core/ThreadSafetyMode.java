/*
 * Lists three constants, synchronized, publication and none, with no other state.
 */
package app.core;

public enum ThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    private ThreadSafetyMode() {
    }
}
