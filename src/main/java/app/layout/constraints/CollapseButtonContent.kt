/*
 * Draws the collapse icon, labelled "Collapse", inside a row, and skips the draw when the flags
 * and the composer allow it.
 */
package app.layout.constraints

import layout.RowScope
import material.IconKt
import runtime.Composer

object CollapseButtonContent : (RowScope, Composer, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skips only when the masked flags equal 16 and the composer is skipping; otherwise the
        // icon is drawn again.
        if ((changed and 0x51) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            IconKt.icon(Visuals.collapseIcon(), "Collapse", null, 0L, composer, 48, 12)
        }
    }
}
