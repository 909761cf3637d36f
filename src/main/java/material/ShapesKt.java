/*
 * Holds material3's LocalShapes in a static field that is fetched once, when the class loads; the
 * class itself cannot be instantiated.
 */
package material;

/** The material3 composition local the lowered dialogs read, through its published getter. */
public final class ShapesKt {
    public static final androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.Shapes> LocalShapes =
            androidx.compose.material3.ShapesKt.getLocalShapes();

    private ShapesKt() {
    }
}
