/*
 * Defines three preset text styles numbered 1 to 3. Only LARGE carries a weight, 0.5f; the other
 * two leave weight null.
 */
package app.layout;


public final class TextStyle {
    public static final TextStyle SMALL;
    public static final TextStyle MEDIUM;
    public static final TextStyle LARGE;
    public final int style;
    public final Float weight;

    static {
        SMALL = new TextStyle(1, null);
        MEDIUM = new TextStyle(2, null);
        LARGE = new TextStyle(3, Float.valueOf(0.5f));
    }

    public TextStyle(int style, Float weight) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(style, "style");
        this.style = style;
        this.weight = weight;
    }
}
