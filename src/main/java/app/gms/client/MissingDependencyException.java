/*
 * Reports a missing Feature as an UnsupportedOperationException.
 */
package app.gms.client;

import com.google.android.gms.common.Feature;

public final class MissingDependencyException extends UnsupportedOperationException {

    public final Feature feature;

    public MissingDependencyException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        return "Missing " + feature;
    }
}
