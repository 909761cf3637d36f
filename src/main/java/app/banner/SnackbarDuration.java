/*
 * Three duration choices for a snackbar, also stored in ShowBannerContinuation.
 */
package app.banner;

public enum SnackbarDuration {
    Short,
    Long,
    Indefinite
}
