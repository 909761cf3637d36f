/*
 * Captures every argument of one ItemLayoutDefaults.ButtonContent call so the call can be replayed
 * later as a (Composer, Int) function. When invoked, the incoming Int is not used; the stored
 * changedBits, changedBits2 and defaultBits stand in for the call's flags, and the composer comes
 * from the invocation.
 */
package app.ui.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.core.ComposableContent
import app.graphics.ItemShape

class ButtonContentLambda(
    private val buttonStyle: ComposableContent?,
    private val shapeParam: Modifier,
    private val minWidth: Long,
    private val minHeight: Long,
    private val enabledFlag: Boolean,
    private val colorScheme: ItemShape,
    private val iconSlot: ((Composer, Int) -> Unit)?,
    private val labelSlot: ((Composer, Int) -> Unit)?,
    private val trailingSlotSlot: ((Composer, Int) -> Unit)?,
    private val secondarySlot: ((Composer, Int) -> Unit)?,
    private val bodySlot: ((Composer, Int) -> Unit)?,
    private val flagEnabled: Boolean,
    private val changedBits: Int,
    private val changedBits2: Int,
    private val defaultBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The lowest bit of changedBits is set before both flag words pass through
        // updateChangedFlags; defaultBits goes through unchanged.
        ItemLayoutDefaults.ButtonContent(buttonStyle, shapeParam, minWidth, minHeight, enabledFlag, colorScheme, iconSlot, labelSlot, trailingSlotSlot, secondarySlot, bodySlot, flagEnabled, p1, updateChangedFlags(changedBits or 1), updateChangedFlags(changedBits2), defaultBits)
    }
}
