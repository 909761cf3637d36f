/*
 * Forwards to foundation's columnMeasurePolicy with all arguments unchanged, so lowered code in
 * this package gets foundation's own policy.
 */
package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** The column measure policy the lowered dialogs build their column node with (foundation's own). */
public final class ColumnKt {
    /**
     * The private constructor leaves this a holder of the static method alone.
     */
    private ColumnKt() {
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
