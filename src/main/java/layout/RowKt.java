/*
 * Forwards every argument to foundation's rowMeasurePolicy, so lowered code gets the row policy
 * foundation itself builds.
 */
package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** The row measure policy the lowered dialogs build their row node with (foundation's own). */
public final class RowKt {
    /**
     * No instances: the class only holds the static method.
     */
    private RowKt() {
    }

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
