package app.layout.constraints;

public abstract class PaddingDefaults {
    public static final E.i0_2 contentPadding;

    static {
        float f1 = y6.b_2.b;
        float f2 = y6.b_2.c;
        // The horizontal value is used for both the first and third arguments, with 8 as the last
        // argument.
        contentPadding = androidx.compose.foundation.layout.a_2.b(f2, f1, f2, 8);
    }

}
