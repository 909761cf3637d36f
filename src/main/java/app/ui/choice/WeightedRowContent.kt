/*
 * Builds a full-width column with two children. The first is a row with an optional icon on each
 * side of a weighted value control, and the second is an action row below it. A Float state,
 * seeded from fill, holds the value while it is edited. onClick receives that value only when the
 * confirm callback runs. Column and row nodes are emitted by hand, so each start call must be
 * matched by its end in order.
 */
package app.ui.choice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.components.FocusButtonContent
import app.compose.ComposeGroups

internal class WeightedRowContent(
    private val enabled: Boolean,
    private val fill: Float,
    private val icon: ImageVector?,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val steps: Int,
    private val keepFocus: Boolean,
    private val onClick: (Float) -> Unit,
) : Function2<Composer, Int, Unit> {


    override operator fun invoke(composer: Composer, i: Int) {
        // The body is skipped when the masked change flags report nothing relevant and the
        // composer allows skipping.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Start indent: enabled gives 24 + 16 + 8 = 48 dp, and disabled gives 0 + 8 = 8 dp.
        val f = (if (enabled) 24f + 16f else 0f) + 8f
        val fillMaxWidth = Modifier.fillMaxWidth(1.0f).padding(start = f.dp)

        // Column holding the slider row and the action row
        composer.startReplaceableGroup(-483455358)
        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materializeModifier(fillMaxWidth)
        val factory = ComposeUiNode.Constructor
        composer.startReplaceableGroup(-692256719)
        // This check is computed once and reused for the row node below. Any other applier type
        // ends in invalidApplier.
        val validApplier = composer.applier is Applier<*>
        if (!validApplier) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        W.e_2.Z(setMeasurePolicy, composer, columnPolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        W.e_2.Z(setLocals, composer, columnLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on first insertion, or when it differs from the remembered
        // value.
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            ComposeGroups.updateCompositeKeyHash(columnHash, composer, columnHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        W.e_2.Z(setModifier, composer, columnModifier)

        val initialValue: Float = fill
        composer.startReplaceableGroup(-1010867094)
        composer.startReplaceableGroup(-1493403325)
        var remembered = composer.rememberedValue()
        val empty = Composer.Empty
        // The state is seeded from fill on first composition only. Later changes to fill do not
        // reset a value that is already remembered.
        if (remembered === empty) {
            remembered = mutableStateOf(initialValue, structuralEqualityPolicy())
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val state = remembered as MutableState<Float>
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // Row with the optional icons around the slider
        val rowModifier = Modifier.fillMaxWidth(1.0f)
        composer.startReplaceableGroup(693286680)
        val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        composer.startReplaceableGroup(-1323940314)
        val rowHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowContentModifier = composer.materializeModifier(rowModifier)
        composer.startReplaceableGroup(-692256719)
        if (!validApplier) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        W.e_2.Z(setMeasurePolicy, composer, rowPolicy)
        W.e_2.Z(setLocals, composer, rowLocals)
        if (composer.inserting || composer.rememberedValue() != rowHash) {
            ComposeGroups.updateCompositeKeyHash(rowHash, composer, rowHash, setKeyHash)
        }
        W.e_2.Z(setModifier, composer, rowContentModifier)
        composer.startReplaceableGroup(-419930744)
        val icon = this.icon
        // When icon is null, both icon calls are left out and the value control spans the whole
        // row.
        if (icon != null) {
            Q.d1_2.b(icon, null, null, 0L, composer, 48, 12)
        }
        composer.endReplaceableGroup()
        val value2 = state.value
        require(1.0f > 0.0) { "invalid weight ${1.0f}; must be greater than zero" }
        // A weight of 1 with fill true gives the value control all the width left over after the
        // icons.
        val layoutWeightElement = LayoutWeightElement(
            1.0f.coerceAtMost(Float.MAX_VALUE), true
        )
        composer.startReplaceableGroup(-419930448)
        val stateChanged = composer.changed(state)
        var rememberedChange = composer.rememberedValue()
        // The setter is rebuilt only when the state object changes or nothing is remembered yet.
        // It writes to the local state only and never calls onClick.
        if (stateChanged || rememberedChange === empty) {
            rememberedChange = { newValue: Float -> state.value = newValue }
            composer.updateRememberedValue(rememberedChange)
        }
        @Suppress("UNCHECKED_CAST")
        val onValueChange = rememberedChange as (Float) -> Unit
        composer.endReplaceableGroup()
        Q.t2_2.a(
            value2,
            onValueChange,
            layoutWeightElement,
            false,
            valueRange,
            steps,
            null,
            null,
            null,
            composer,
            0,
            456
        )
        composer.startReplaceableGroup(2126437900)
        // The same icon is drawn a second time after the value control, with a.a_2.H applied to
        // Modifier and 1.5f.
        if (icon != null) {
            Q.d1_2.b(icon, null, a.a_2.H(Modifier, 1.5f), 0L, composer, 432, 8)
        }
        // This must run before the action row is composed. Its flags differ from the column's
        // closing call.
        ComposeGroups.endGroups(composer, false, true, false, false)
        composer.endReplaceableGroup()

        val focusManager = composer.consume(LocalFocusManager)
        val keepFocus = this.keepFocus
        // Built from the same keepFocus and focusManager as the confirm callback, so both actions
        // share one focus setting.
        val buttons = FocusButtonContent(keepFocus, focusManager, 1)
        // keepFocus becomes the helper's enabled flag. When it is false, focus is cleared before
        // onClick receives the state's current value; when it is true, focus stays.
        val onConfirm = SliderValueLambda(keepFocus, focusManager, onClick, state)
        TitledChoiceGroups.actionRow(
            Modifier.fillMaxWidth(1.0f),
            onConfirm,
            buttons,
            composer,
            6
        )
        // Closes out the column begun before the row, and must stay the last step.
        ComposeGroups.endGroups(composer, true, false, false, false)
    }
}
