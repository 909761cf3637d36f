/*
 * Singleton ClientKey with no state. Equality passes on identity, or on the type plus five
 * areEqual checks that each compare null with null. The hash comes from a fixed nine-element
 * array, so every instance has the same hash.
 */
package app.key;

import client.ClientKey;

import java.util.Arrays;

import common.Equality;

public final class DefaultKey implements ClientKey {
    public static final DefaultKey INSTANCE = new DefaultKey();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DefaultKey)) {
            return false;
        }

        return Equality.areEqual(null, null) &&
                Equality.areEqual(null, null) &&
                Equality.areEqual(null, null) &&
                Equality.areEqual(null, null) &&
                Equality.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // The array contents never vary, so this hash is a constant.
        Object[] keys = new Object[9];
        keys[0] = false;
        keys[1] = false;
        keys[2] = null;
        keys[3] = false;
        keys[4] = false;
        keys[5] = null;
        keys[6] = null;
        keys[7] = null;
        keys[8] = null;
        return Arrays.hashCode(keys);
    }
}
