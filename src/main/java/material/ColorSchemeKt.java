/*
 * Keeps material3's colour-scheme local in a static field, read once when the class loads, for
 * Java readers.
 */
package material;

/** The material3 composition local the lowered dialogs read, through its published getter. */
public final class ColorSchemeKt {
    public static final androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.ColorScheme> LocalColorScheme =
            androidx.compose.material3.ColorSchemeKt.getLocalColorScheme();

    private ColorSchemeKt() {
    }
}
