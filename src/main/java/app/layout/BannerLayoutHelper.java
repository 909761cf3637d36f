/*
 * Holds two fixed 2×2 function tables and resets a ViewLayout for either its primary or its
 * secondary side. The placement's ordinal decides which start and end values are also cleared.
 */
package app.layout;

import functions.ComposableFunction3;
import functions.Function2;

import placement.Placement;

import viewlayout.ViewLayout;

public final class BannerLayoutHelper {
    /**
     * Indexed as [row][column], where both indices are 0 or 1.
     */
    public static final ComposableFunction3[][] bannerTableF = {
            {LayoutFunctions3.FIRST, LayoutFunctions3.SECOND},
            {LayoutFunctions3.THIRD, LayoutFunctions3.FOURTH}
    };

    public static final Function2[][] bannerTableE = {
            {LayoutFunctions2.FIRST, LayoutFunctions2.SECOND},
            {LayoutFunctions2.THIRD, LayoutFunctions2.FOURTH}
    };

    /**
     * Clears the primary target and hint and sets mode 2. Ordinal 0 also clears the primary start
     * and end, ordinal 1 clears the secondary start and end, and any other ordinal clears nothing
     * more.
     */
    public static final void applyPrimaryState(ViewLayout layout, Placement placement) {
        layout.primaryTarget = null;
        layout.mode = 2;
        layout.primaryHint = null;

        int ordinal = placement.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                layout.setSecondaryStart(null);
                layout.setSecondaryEnd(null);
                return;
            }
            return;
        }
        layout.setPrimaryStart(null);
        layout.setPrimaryEnd(null);
    }

    /**
     * Mirrors applyPrimaryState for the secondary side with mode 4. Ordinal 0 clears the secondary
     * start and end, and ordinal 1 clears the primary ones.
     */
    public static final void applySecondaryState(ViewLayout layout, Placement placement) {
        layout.secondaryTarget = null;
        layout.mode = 4;
        layout.secondaryHint = null;

        int ordinal = placement.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                layout.setPrimaryStart(null);
                layout.setPrimaryEnd(null);
                return;
            }
            return;
        }
        layout.setSecondaryStart(null);
        layout.setSecondaryEnd(null);
    }
}
