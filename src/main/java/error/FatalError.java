/*
 * Unchecked Error subclass that only passes its message string up to Error.
 */
package error;

public final class FatalError extends Error {
    public FatalError(String str) {
        super(str);
    }
}
