/*
 * List view over a ByteString array, sized by the array and indexed straight into it, with an int
 * offsets array kept alongside, and BufferedSource.select takes this type.
 */
package app.io.okio;

import okio.ByteString;

import java.util.RandomAccess;

public final class ByteStringList extends kotlin.collections.AbstractList implements RandomAccess {
    public final ByteString[] byteStrings;
    public final int[] offsets;

    public ByteStringList(ByteString[] byteStringArr, int[] iArr) {
        this.byteStrings = byteStringArr;
        this.offsets = iArr;
    }

    @Override
    public final boolean contains(Object obj) {
        // Non-ByteString arguments are rejected before AbstractList searches, giving false here
        // and -1 in indexOf and lastIndexOf.
        if (!(obj instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) obj);
    }

    @Override
    public final int getSize() {
        return this.byteStrings.length;
    }

    @Override
    public final Object get(int i) {
        // An index outside the array throws ArrayIndexOutOfBoundsException from the array access.
        return this.byteStrings[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) obj);
    }
}
