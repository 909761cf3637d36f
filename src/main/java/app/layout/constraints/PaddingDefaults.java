package app.layout.constraints;

public abstract class PaddingDefaults {
    public static final androidx.compose.foundation.layout.PaddingValues contentPadding;

    static {
        float f1 = 16.0F; // the dialogs' top padding, dp
        float f2 = 24.0F; // the dialogs' side padding, dp
        // The horizontal value is used for both the first and third arguments, with 8 as the last
        // argument.
        contentPadding = PaddingKt.INSTANCE.paddingValues(f2, f1, f2, 8);
    }

}
