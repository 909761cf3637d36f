/*
 * Holds material3's LocalTypography in a static field that is fetched once, when the class loads,
 * for Java code; the class itself cannot be instantiated.
 */
package material;

/** The material3 composition local the lowered dialogs read, through its published getter. */
public final class TypographyKt {
    public static final androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.Typography> LocalTypography =
            androidx.compose.material3.TypographyKt.getLocalTypography();

    private TypographyKt() {
    }
}
