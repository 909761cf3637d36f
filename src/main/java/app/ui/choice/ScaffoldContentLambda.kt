/*
 * Stores the arguments of one ScaffoldContent call and replays them when invoked as a (Composer,
 * Int) function. The incoming Int is ignored; the stored label value, with its lowest bit set and
 * passed through updateChangedFlags, serves as the call's flags instead, and the composer comes
 * from the invocation.
 */
package app.ui.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.border.BorderSpec
import app.core.ComposableContent
import app.foundation.InteractionSlot
import app.graphics.ItemShape
import app.interaction.ContentColors
import app.material.ButtonScope
import app.material.ElevationSlot
import app.playback2.StoreState
import app.scaffold.ScaffoldContent

class ScaffoldContentLambda(
    private val scope: StoreState,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val colors: ContentColors,
    private val shape: ButtonScope,
    private val typography: ItemShape,
    private val border: BorderSpec,
    private val elevation: ElevationSlot,
    private val interaction: InteractionSlot,
    private val content: ComposableContent,
    private val label: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        ScaffoldContent(scope, modifier, enabled, colors, shape, typography, border, elevation, interaction, content, p1, updateChangedFlags(label or 1))
    }
}
