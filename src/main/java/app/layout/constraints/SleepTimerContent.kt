/*
 * Renders one of three composable bodies chosen by kind, all built around the onDismiss callback.
 * Kind 0 is a collapse icon button, which the playback speed dialog also uses as its header
 * action. Kind 1 is the sleep timer column: a header with a collapse action, a rounded minute
 * label, a haptic slider and a row with Dismiss and Start buttons. Any other kind wraps a kind 1
 * instance in a surface with the dialog shape, so callers usually enter through that branch. The
 * minute value lives in one remembered MutableFloatState, shared by the label, the slider's change
 * handler and the Start action.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.layout.constraints

import com.garrilia.player.R
import dialogs.FunctionAction
import dialogs.StateAction
import events.ResultAction
import feedback.SliderChange
import haptic.HapticFeedback
import headers.ActionContent
import helpers.Inlines
import helpers.Themes
import interaction.MutableInteractionSource
import kotlin.math.roundToInt
import lambda.ComposableLambdas
import layout.ColumnKt
import layout.RowKt
import material.ButtonDefaults
import material.ColorScheme
import material.ColorSchemeKt
import material.HeaderKt
import material.IconButtons
import material.Shapes
import material.ShapesKt
import material.SliderKt
import material.TextKt
import material.Typography
import material.TypographyKt
import material.Widgets
import platform.Locals
import resources.Strings
import runtime.Applier
import runtime.Composer
import runtime.MutableFloatState
import support.Groups
import textres.Texts
import theme.Spacing
import ui.Materializer
import unit.TextUnits
import widgets.IconContent
import widgets.LabelContent

class SleepTimerContent(
    val kind: Int,
    val onDismiss: Function1<*, Unit>,
) : (Composer, Int) -> Unit {

    /**
     * Each branch does its own skip check before emitting anything, so a skipped call leaves the
     * previous output in place.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // rememberedValue is compared by identity with this sentinel to detect a slot that has
        // never been filled.
        val empty = ComposerKt.empty
        when (kind) {
            0 -> {
                if ((changed and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = Visuals.collapseIcon()
                    composer.startReplaceableGroup(-1693612382)
                    // The click action is rebuilt only when onDismiss changes; otherwise the
                    // remembered FunctionAction is reused.
                    val invalid = composer.changed(onDismiss)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = FunctionAction(6, onDismiss)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as () -> Unit
                    composer.end(false)
                    composer.startReplaceGroup(-1438732126)
                    val modifier = EmptyModifier.INSTANCE
                    val unspecified = Color.UNSPECIFIED
                    // An unspecified colour is passed as the tint.
                    val tint = Color(unspecified)
                    // The icon button is always enabled and draws the collapse icon through
                    // IconContent.
                    IconButtons.iconButton(
                        action, modifier, true, null,
                        ComposableLambdas.rememberLambda(composer, 414397502, IconContent(tint, icon, 25)),
                        composer, 24576, 0
                    )
                    // Closes the group that wraps the icon button.
                    composer.end(false)
                }
            }

            1 -> {
                if ((changed and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = EmptyModifier.INSTANCE
                    // Column node that holds the whole dialog.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = Materializer.materialize(composer, modifier)
                    val constructor = NodeSetters.constructor
                    // The result is computed once and checked again before the button row node is
                    // created.
                    val hasApplier = composer.applier is Applier<*>
                    if (!hasApplier) {
                        ComposeRuntime.invalidApplier()
                    }
                    // Opens the column node. It is not ended in this branch's body but by the
                    // combined endGroups call at the end.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    ComposeRuntime.updateNode(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    ComposeRuntime.updateNode(setLocalMap, composer, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        Groups.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    ComposeRuntime.updateNode(setModifier, composer, materialized)
                    composer.startReplaceableGroup(44076925)
                    // The header's collapse action is keyed on onDismiss, like the one in kind 0,
                    // but is built as a different FunctionAction variant.
                    val invalid = composer.changed(onDismiss)
                    var dismiss = composer.rememberedValue()
                    if (invalid || dismiss === empty) {
                        dismiss = FunctionAction(7, onDismiss)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onCollapse = dismiss as () -> Unit
                    composer.end(false)
                    val contentPadding = DialogDefaults.contentPadding
                    composer.startReplaceableGroup(976703605)
                    val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
                    // The header takes a tonal container colour derived from the colour scheme and
                    // the scheme's surface colour for its content.
                    val containerColor = Themes.tonalColor(composer.consume(colorSchemeLocal) as ColorScheme, 1)
                    val contentColor = (composer.consume(colorSchemeLocal) as ColorScheme).surfaceColor()
                    // The header gets no navigation content and puts the collapse action in its
                    // trailing slot through ActionContent.
                    HeaderKt.header(
                        DialogTitles.sleepTimer, modifier, null,
                        ComposableLambdas.lambdaInstance(549195684, ActionContent(onCollapse, 1), composer),
                        containerColor, contentColor, 0f, composer, 1575942, 4
                    )
                    composer.end(false)
                    // This group is not ended before the button row is built; it is one of the
                    // groups that the final endGroups call closes.
                    composer.startReplaceableGroup(-2076305375)
                    // The haptic feedback handle is passed to the slider's change handler,
                    // together with the minute state.
                    val haptics = composer.consume(Locals.LocalHapticFeedback) as HapticFeedback
                    composer.startReplaceableGroup(1959773388)
                    // The minute state starts at 10 on first composition and keeps its value
                    // across recompositions, because the block has no key.
                    var state = composer.rememberedValue()
                    if (state === empty) {
                        state = ComposeRuntime.mutableFloatStateOf(10.0f)
                        composer.updateRememberedValue(state)
                    }
                    val minutes = state as MutableFloatState
                    composer.end(false)
                    // The label rounds the slider value to whole minutes. For example, one step
                    // above the minimum is 21.25, which shows as 21, and two steps is 32.5, which
                    // rounds up to 33.
                    val label = Strings.formattedString(
                        R.string.sleep_timer_dialog_minute_s,
                        arrayOf<Any>(minutes.getFloatValue().roundToInt()),
                        composer
                    )
                    val centered = Alignments.centerHorizontally
                    // The text is centred horizontally, and Spacing.SMALL is its only non-zero
                    // padding side.
                    val textModifier = PaddingKt.paddingSides(
                        HorizontalAlignElement(centered), 0.0f,
                        Spacing.SMALL, 0.0f, 0.0f, 13
                    )
                    val style = (composer.consume(TypographyKt.LocalTypography) as Typography).headlineSmall
                    composer.startReplaceGroup(-2062983537)
                    val color = Color.UNSPECIFIED
                    val unspecified = TextUnits.UNSPECIFIED
                    composer.startReplaceGroup(-1966200441)
                    val onTextLayout = TextLayoutCallbacks.sleepTimer
                    // Only a String is accepted here, with no AnnotatedString branch, so any other
                    // result ends the open group and throws.
                    if (label !is String) {
                        composer.startReplaceGroup(-1248554284)
                        composer.end(false)
                        throw IllegalStateException(Inlines.describeString(label, " must be either AnnotatedString or String!!"))
                    }
                    composer.startReplaceGroup(-1248554710)
                    TextKt.text(
                        label, textModifier, color, unspecified, null, null, null, unspecified, null, null,
                        unspecified, 2, true, 1, 1, onTextLayout, style, composer, 0, 48, 0
                    )
                    composer.end(false)
                    // These two ends close the two text groups opened before the check, innermost
                    // first.
                    composer.end(false)
                    composer.end(false)
                    // The minute value is read again here for the slider position.
                    val value = minutes.getFloatValue()
                    // The slider covers 10 to 100 minutes with 7 intermediate steps, giving 8
                    // intervals of 11.25 minutes each (the label rounds them).
                    val range = 10.0f..100.0f
                    val element = HorizontalAlignElement(centered)
                    val normal = Spacing.NORMAL
                    val sliderModifier = PaddingKt.paddingAll(element, normal)
                    // Changes go through SliderChange, which is given the haptics handle and the
                    // minute state.
                    SliderKt.slider(
                        value, SliderChange(haptics, minutes, 2), sliderModifier, false, range, 7,
                        null, null, null, composer, 196608, 456
                    )
                    // Row with the dismiss and start buttons.
                    val arrangement = Arrangements.start
                    // The row fills the full width with Spacing.NORMAL as symmetric padding, and
                    // its children are packed from the start, aligned to the top.
                    val rowModifier = PaddingKt.paddingSymmetric(
                        SizeKt.fillMaxWidth(modifier, 1.0f), normal, 0.0f, 2
                    )
                    val rowPolicy = RowKt.rowMeasurePolicy(arrangement, Alignments.top, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap()
                    val rowMaterialized = Materializer.materialize(composer, rowModifier)
                    // The same applier check result is reused before the row node is created.
                    if (!hasApplier) {
                        ComposeRuntime.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.updateNode(setMeasurePolicy, composer, rowPolicy)
                    ComposeRuntime.updateNode(setLocalMap, composer, rowLocalMap)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        Groups.setKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    ComposeRuntime.updateNode(setModifier, composer, rowMaterialized)
                    val dismissLabel = Texts.text(R.string.dismiss, composer)
                    // The Dismiss action is not remembered, so a new ResultAction is built on
                    // every composition of this body.
                    val dismissAction = ResultAction(1, onDismiss)
                    composer.startReplaceGroup(94759869)
                    composer.startReplaceGroup(-1690400524)
                    val rememberedSource = composer.rememberedValue()
                    // A new interaction source is created only when the slot is still empty; later
                    // recompositions reuse the stored one.
                    val interactions = (if (rememberedSource === empty) Inlines.rememberInteractionSource(composer) else rememberedSource) as MutableInteractionSource
                    composer.end(false)
                    val shapesLocal = ShapesKt.LocalShapes
                    val shape = (composer.consume(shapesLocal) as Shapes).extraSmall
                    val colors = ButtonDefaults.textButtonColors(0L, composer, 7)
                    val padding = ButtonDefaults.textButtonPadding
                    Widgets.textButton(
                        dismissAction, modifier, true, interactions, shape, colors, padding,
                        ComposableLambdas.rememberLambda(composer, 1760101114, LabelContent(8, dismissLabel)),
                        composer, 805306368, 0
                    )
                    // Closes the outer group around the Dismiss button. The Start button's
                    // matching outer group is left open for endGroups.
                    composer.end(false)
                    val startLabel = Texts.text(R.string.start, composer)
                    // Receives the MutableFloatState object itself rather than a float copy, so
                    // the action is not rebuilt when the minutes change.
                    val startAction = StateAction(onDismiss, minutes, 4)
                    composer.startReplaceGroup(94759869)
                    composer.startReplaceGroup(-1690400524)
                    val rememberedStartSource = composer.rememberedValue()
                    val startInteractions = (if (rememberedStartSource === empty) Inlines.rememberInteractionSource(composer) else rememberedStartSource) as MutableInteractionSource
                    composer.end(false)
                    Widgets.textButton(
                        startAction, modifier, true, startInteractions,
                        (composer.consume(shapesLocal) as Shapes).extraSmall,
                        ButtonDefaults.textButtonColors(0L, composer, 7), padding,
                        ComposableLambdas.rememberLambda(composer, 1760101114, LabelContent(9, startLabel)),
                        composer, 805306368, 0
                    )
                    // Closes, innermost first, the outer Start button group, the row node, the
                    // group opened before the haptics lookup and the column node. The true flags
                    // mark the two node ends, matching the reusable nodes started above.
                    Groups.endGroups(composer, false, true, false, true)
                }
            }

            else -> {
                if ((changed and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Wraps a kind 1 instance of this class in a surface shaped by
                    // Themes.dialogShape, passing the same onDismiss, so every dialog callback
                    // reaches the inner body unchanged.
                    Widgets.surface(
                        null, Themes.dialogShape(composer.consume(ShapesKt.LocalShapes) as Shapes), 0L, 0L, null, 0.0f,
                        ComposableLambdas.lambdaInstance(377377324, SleepTimerContent(1, onDismiss), composer),
                        composer, 1572864, 61
                    )
                }
            }
        }
    }
}
