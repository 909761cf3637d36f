/*
 * Base for saved view state that wraps a parent Parcelable. EMPTY_STATE stands in for "no parent
 * state".
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.StateCreator;

public abstract class BaseSavedState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public static final Parcelable.Creator<BaseSavedState> CREATOR = new StateCreator(3);

    public final Parcelable superState;

    public BaseSavedState() {
        this.superState = null;
    }

    /**
     * A null argument is rejected, while EMPTY_STATE is stored as null; the parcel constructor
     * reverses this mapping.
     */
    public BaseSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    public BaseSavedState(Parcel source, ClassLoader classLoader) {
        Parcelable readParcelable = source.readParcelable(classLoader);
        // A null read back becomes EMPTY_STATE, so a state built from EMPTY_STATE, written and
        // read again yields EMPTY_STATE, while any other parent comes back as itself.
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Returns 0, declaring no file descriptors in the written contents.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        out.writeParcelable(this.superState, i);
    }
}
