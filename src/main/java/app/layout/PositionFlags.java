/*
 * Defines three preset position values: 0, 4 and 8.
 */
package app.layout;

public final class PositionFlags {
    public static final PositionFlags NONE;
    public static final PositionFlags SMALL;
    public static final PositionFlags LARGE;
    public final int value;

    static {
        NONE = new PositionFlags(0);
        // 4 and 8 are separate bits, so combining SMALL and LARGE by bitwise OR gives 12 without
        // losing either one.
        SMALL = new PositionFlags(4);
        LARGE = new PositionFlags(8);
    }

    public PositionFlags(int value) {
        this.value = value;
    }
}
