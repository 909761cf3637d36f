/*
 * Every instance gets the same fixed R.drawable.noise id, so all Resource objects are equal and
 * share one hash code.
 */
package resource;

import com.garrilia.player.R;

public final class Resource {
    public final int id = R.drawable.noise;

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Resource) && this.id == ((Resource) obj).id;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }

    @Override
    public final String toString() {
        return "Resource(id=" + this.id + ")";
    }
}
