/*
 * Value type wrapping two floats packed in one long, with width in the high 32 bits and height in
 * the low 32 bits. Its helpers classify either dimension into a WindowSizeClass and subtract an
 * offset from a packed size. Equality and hash depend only on the packed long, and toString prints
 * both classes.
 */
package app.banner;

import androidx.compose.ui.util.InlineClassHelperKt;


import androidx.compose.runtime.ProvidableCompositionLocal;

public final class WindowSize {
    public final long packedSize;

    public WindowSize(long packedSize) {
        this.packedSize = packedSize;
    }

    public static long offsetBy(float x, float y, int mask, long packedSize) {
        // Mask bit 1 zeroes x and mask bit 2 zeroes y; for example, mask 1 subtracts only y.
        final long offset = InlineClassHelperKt.packFloats((mask & 1) != 0 ? 0 : x, (mask & 2) != 0 ? 0 : y);

        // For example, size (800, 600) with x 100 and y 50 packs to (700, 550).
        final float width = InlineClassHelperKt.unpackFloat1(packedSize) - InlineClassHelperKt.unpackFloat1(offset);
        final float height = InlineClassHelperKt.unpackFloat2(packedSize) - InlineClassHelperKt.unpackFloat2(offset);
        return (((long) Float.floatToRawIntBits(width)) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    public static final WindowSizeClass heightClass(long packedSize) {
        final float a = InlineClassHelperKt.unpackFloat2(packedSize);
        final ProvidableCompositionLocal local = DefaultWindowSize.windowSize;
        if (Float.compare(a, 0) < 0) {
            throw new IllegalArgumentException("Height must not be negative".toString());
        }
        // Bounds are inclusive: up to 500 is Compact, up to 700 Medium, up to 900 Large, and
        // anything above is xLarge; so 700 is Medium and 700.5 is Large. NaN passes the check and
        // compares above every bound, giving xLarge.
        return (Float.compare(a, 500) <= 0) ? WindowSizeClass.Compact : ((Float.compare(a, 700) <= 0) ? WindowSizeClass.Medium : ((Float.compare(a, 900) <= 0) ? WindowSizeClass.Large : WindowSizeClass.xLarge));
    }

    public static final WindowSizeClass widthClass(long packedSize) {
        final float b = InlineClassHelperKt.unpackFloat1(packedSize);
        final ProvidableCompositionLocal local = DefaultWindowSize.windowSize;
        if (Float.compare(b, 0) < 0) {
            throw new IllegalArgumentException("Width must not be negative".toString());
        }
        return (Float.compare(b, 500) <= 0) ? WindowSizeClass.Compact : ((Float.compare(b, 700) <= 0) ? WindowSizeClass.Medium : ((Float.compare(b, 900) <= 0) ? WindowSizeClass.Large : WindowSizeClass.xLarge));
    }

    @Override
    public final boolean equals(Object that) {
        boolean b = that instanceof WindowSize;
        boolean b3 = false;
        if (b) {
            long n = ((WindowSize) that).packedSize;
            final long packedSize = this.packedSize;
            b3 = false;
            if (packedSize == n) {
                b3 = true;
            }
        }
        return b3;
    }

    @Override
    public final int hashCode() {
        final long n = this.packedSize;
        // Folds the high 32 bits into the low 32 bits, as Long.hashCode does.
        return (int) (n ^ n >>> 32);
    }

    @Override
    public final String toString() {
        final long packedSize = this.packedSize;
        // toString classifies both dimensions, so a negative width or height makes it throw
        // IllegalArgumentException.
        return "WindowSize(" + WindowSize.widthClass(packedSize) + ", " + WindowSize.heightClass(packedSize) + ")";
    }
}
