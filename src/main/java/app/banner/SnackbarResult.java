/*
 * Outcome of a snackbar: dismissed, or its action performed.
 */
package app.banner;

public enum SnackbarResult {
    Dismissed,
    ActionPerformed
}
