/*
 * Enumerates three severity levels, warning, error and hidden, with no other state.
 */
package app.core;

public enum DiagnosticSeverity {
    WARNING,
    ERROR,
    HIDDEN;

    private DiagnosticSeverity() {
    }
}
