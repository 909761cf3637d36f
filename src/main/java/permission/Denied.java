/*
 * Immutable value type for a denied permission result, carrying one flag and compared by that flag
 * alone.
 */
package permission;

import strings.NodeUpdater;

public final class Denied implements PermissionResult {

    public final boolean shouldShowRationale;

    public Denied(boolean shouldShowRationale) {
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Denied)) {
            return false;
        }
        // Two Denied results are equal only when their flags match, whatever their identity.
        return this.shouldShowRationale == ((Denied) obj).shouldShowRationale;
    }

    @Override
    public final int hashCode() {
        // These are the same values Boolean.hashCode returns for true and false, which keeps equal
        // objects on equal hashes.
        return this.shouldShowRationale ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Denied(shouldShowRationale=");
        return NodeUpdater.closeWith(sb, this.shouldShowRationale, ')');
    }
}
