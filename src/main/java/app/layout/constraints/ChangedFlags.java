/*
 * A Java bridge that lets Kotlin code call the Compose runtime's updateChangedFlags through
 * update.
 */
package app.layout.constraints;

/** The runtime's published updateChangedFlags, which Kotlin outside the runtime cannot name. */
final class ChangedFlags {
    private ChangedFlags() {
    }

    static int update(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
