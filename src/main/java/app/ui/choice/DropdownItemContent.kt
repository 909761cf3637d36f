/*
 * Composes one dropdown menu row that receives a RowScope. The row shows a selection indicator
 * followed by the label. Whether selectedValue equals item decides the indicator's checked flag,
 * the font weight and which composition local supplies the colour value.
 */
package app.ui.choice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.main.Helpers

internal class DropdownItemContent(private val selectedValue: Any?, private val item: Any?, private val enabled: Boolean, private val label: String) :
    Function3<RowScope, Composer, Int, Unit> {


    override operator fun invoke(dropdownMenuItemScope: RowScope, composer: Composer, i: Int) {
        val checked = selectedValue == item
        // The body is skipped when the masked change flags match and the composer allows skipping,
        // so the previous output stays in place.
        if ((i and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Q.L1_2.a(checked, null, enabled, null, null, composer, 48)
        val textStyle = (composer.consume(Q.o3_2.b) as Q.n3_2).i
        // The weight stays V0.y_2.h for unselected items and switches to V0.y_2.i only for the
        // selected one.
        val fontWeight = V0.y_2.h.let {
            if (selectedValue != item)
                it
            else
                V0.y_2.i
        }
        val start = Modifier.padding(start = 16.dp, end = 16.dp).fillMaxWidth()
        // Each branch opens a group with its own key, so a change of selection swaps groups rather
        // than reusing one. The single end call after the branch closes whichever group was
        // opened.
        val currentValue = if (selectedValue == item) {
            composer.startReplaceableGroup(-1851193185)
            (composer.consume(Q.U.a) as Q.S).h()
        } else {
            composer.startReplaceableGroup(-1851193152)
            (composer.consume(Q.c0_2.a) as p0.t_2).a
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1966200441)
        val unspecified = e1.n_2.c
        val default = TextOptions.default
        val text = label
        if (text is String) {
            composer.startReplaceableGroup(-1248554710)
            Q.m3_2.b(
                label,
                start,
                currentValue,
                unspecified,
                null,
                fontWeight,
                null,
                unspecified,
                null,
                null,
                unspecified,
                1,
                true,
                2,
                1,
                default,
                textStyle,
                composer,
                48,
                3072,
                0
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-1248554284)
            composer.endReplaceableGroup()
            throw IllegalStateException(Helpers.concatStrings(text, " must be either AnnotatedString or String!!"))
        }
        composer.endReplaceableGroup()
    }
}
