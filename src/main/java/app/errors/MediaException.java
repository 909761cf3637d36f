/*
 * Checked exception that carries only a message.
 */
package app.errors;

public final class MediaException extends Exception {
    public MediaException(String message) {
        super(message);
    }
}
