/*
 * Builds the playback speed dialog body as a column with five parts: a tinted header, a large
 * speed readout, a slider, a scrolling row of preset speed chips and an Apply button. The header's
 * trailing button is the kind 0 collapse button of SleepTimerContent, given onApply. One
 * remembered MutableFloatState, seeded from initialSpeed, is shared by the parts: the slider
 * writes it through a StateSetter, each chip writes it through a ValueAction, and the readout and
 * the Apply action read it as currentSpeed. Every group and node started here is ended in reverse
 * order, so edits must keep start and end calls paired.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.layout.constraints

import com.garrilia.player.R
import compat.ComposeCompat
import helpers.Inlines
import interaction.MutableInteractionSource
import lambda.ComposableLambdas
import layout.ColumnKt
import layout.RowKt
import layout.SpacedArrangement
import material.ButtonDefaults
import material.ColorScheme
import material.ColorSchemeKt
import material.HeaderKt
import material.Shapes
import material.ShapesKt
import material.SliderKt
import material.TextKt
import material.Typography
import material.TypographyKt
import material.Widgets
import resources.Strings
import runtime.Applier
import runtime.Composer
import runtime.MutableFloatState
import runtime.StateSetter
import scroll.Scrolls
import shape.CornerShapes
import support.Groups
import text.AnnotatedString
import textres.Texts
import theme.Spacing
import ui.Materializer
import unit.TextUnits
import widgets.LabelContent
import widgets.ValueAction

class PlaybackSpeedContent(
    val onApply: (Float) -> Unit,
    val initialSpeed: Float
) : (Composer, Int) -> Unit {

    /**
     * The body emits nodes in a fixed order: the column node, then header, text, slider, chip row
     * node and Apply button as its children.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The whole body is skipped only when the masked flags equal 2 and the composer is
        // skipping; any other flag value re-emits everything.
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = EmptyModifier.INSTANCE
            // The column stacks its children from the top and aligns them to the start unless a
            // child overrides that, as the text and the Apply button do.
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val materialized = Materializer.materialize(composer, modifier)
            val constructor = NodeSetters.constructor
            // The result is computed once and checked again before the chip row node is created.
            val hasApplier = composer.applier is Applier<*>
            if (!hasApplier) {
                ComposeRuntime.invalidApplier()
            }
            // Opens the column node, which the end(true) call at the very end closes. When
            // inserting, a node is built with the shared constructor; otherwise the existing node
            // is reused and only its properties are updated below.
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
            // The key hash is written only on insertion or when the stored value differs, so
            // unchanged recompositions do no extra node update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                Groups.setKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            ComposeRuntime.updateNode(setModifier, composer, materialized)
            val transparent = Color.TRANSPARENT
            val elevation = 0f
            val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
            // Header tinted with a faint overlay that depends on the theme.
            val headerModifier = Visuals.tintedBackground(
                modifier,
                Color.withAlpha(if ((composer.consume(colorSchemeLocal) as ColorScheme).isLight()) Color.BLACK else Color.WHITE, 0.12f),
                PaddingKt.paddingValues(Spacing.NORMAL, 0.0f, 2), 2
            )
            // Kept in a local because it feeds both the header's collapse button and the remember
            // key of the Apply action. With a light scheme the header overlay is black at 12%
            // alpha, with a dark scheme white at 12%, over a transparent zero-elevation header.
            val apply = onApply
            HeaderKt.header(
                DialogTitles.playbackSpeed, headerModifier,
                ComposableLambdas.lambdaInstance(1240106100, SleepTimerContent(0, apply), composer),
                null, transparent, 0L, elevation, composer, 1597830, 40
            )
            // Remembers the speed state only once per slot: it is created from initialSpeed on
            // first composition. A later change to initialSpeed does not reset it, because the
            // block has no key.
            composer.startReplaceableGroup(-1747721548)
            var remembered = composer.rememberedValue()
            val empty = ComposerKt.empty
            if (remembered === empty) {
                remembered = ComposeRuntime.mutableFloatStateOf(initialSpeed)
                composer.updateRememberedValue(remembered)
            }
            val speed = remembered as MutableFloatState
            composer.end(false)
            // Read once here; the same value drives the readout, the slider position and the Apply
            // action's key.
            val currentSpeed = speed.getFloatValue()
            val setSpeed = StateSetter(speed, 0)
            // The formatted text can come back as either an AnnotatedString or a String, so the
            // branches below handle both.
            val speedText = Texts.formattedText(R.string.playback_speed_dialog_x_f, arrayOf<Any>(currentSpeed), composer)
            val contentPadding = DialogDefaults.contentPadding
            val paddedModifier = PaddingKt.padding(modifier, contentPadding)
            val centered = Alignments.centerHorizontally
            val textModifier = paddedModifier.then(HorizontalAlignElement(centered))
            val style = (composer.consume(TypographyKt.LocalTypography) as Typography).displaySmall
            val bold = FontWeight.BOLD
            composer.startReplaceGroup(-2062983537)
            val color = Color.UNSPECIFIED
            val unspecified = TextUnits.UNSPECIFIED
            composer.startReplaceGroup(-1966200441)
            val onTextLayout = TextLayoutCallbacks.playbackSpeed
            // Each branch opens its own replace group with a distinct key, so switching between
            // the annotated and the plain path is seen as a content change.
            if (speedText is AnnotatedString) {
                composer.startReplaceGroup(-1248555161)
                TextKt.annotatedText(
                    speedText, textModifier, color, unspecified, null, bold, null, unspecified, null, null,
                    unspecified, 2, true, 1, 1, emptyMap(), onTextLayout, style, composer, 196608, 262192, 0
                )
                composer.end(false)
            } else {
                if (speedText !is String) {
                    composer.startReplaceGroup(-1248554284)
                    composer.end(false)
                    // The group opened just above is ended before throwing, so the start and end
                    // calls stay balanced.
                    throw IllegalStateException(Inlines.describe(speedText, " must be either AnnotatedString or String!!"))
                }
                composer.startReplaceGroup(-1248554710)
                TextKt.text(
                    speedText, textModifier, color, unspecified, null, bold, null, unspecified, null, null,
                    unspecified, 2, true, 1, 1, onTextLayout, style, composer, 196608, 48, 0
                )
                composer.end(false)
            }
            // These two ends close the two text groups opened before the branch, innermost first.
            composer.end(false)
            composer.end(false)
            // The range is 0.2x to 3.0x with 28 steps, giving 29 intervals of about 0.097x each.
            val range = 0.2f..3.0f
            // The slider shows currentSpeed and writes every change into the shared state through
            // setSpeed, bounded to the range with 28 steps.
            SliderKt.slider(
                currentSpeed, setSpeed, PaddingKt.padding(modifier, contentPadding), false, range, 28,
                null, null, null, composer, 196992, 456
            )
            // Horizontally scrollable row of predefined speeds.
            val centerVertically = Alignments.centerVertically
            val spacing = Spacing.SMALL
            val arrangement = SpacedArrangement(spacing)
            // The scroll state is remembered, so the scroll position survives recomposition. Chips
            // wider than the dialog can then be scrolled into view.
            val rowModifier = Scrolls.horizontalScroll(PaddingKt.padding(modifier, contentPadding), Scrolls.rememberScrollState(composer))
            // Chips are spaced by Spacing.SMALL and centred vertically within the row.
            val rowPolicy = RowKt.rowMeasurePolicy(arrangement, centerVertically, composer, 54)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocalMap = composer.currentCompositionLocalMap()
            val rowMaterialized = Materializer.materialize(composer, rowModifier)
            if (!hasApplier) {
                ComposeRuntime.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                // The row uses the same node constructor and setters as the column, only with its
                // own measure policy, local map, key hash and modifier.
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
            // Colours, border and circular shape are built once outside the loop and shared by
            // every chip.
            val chipColors = ButtonDefaults.outlinedButtonColors(transparent, 0L, composer, 6)
            val borderWidth = ButtonDefaults.borderWidth
            val border = ComposeCompat.border(
                Color.withAlpha((composer.consume(colorSchemeLocal) as ColorScheme).outlineColor(), 0.12f),
                borderWidth
            )
            val shape = CornerShapes.CIRCLE
            // The presets are plain strings from a string array. An empty array yields an empty
            // but still emitted row.
            val predefinedSpeeds = ComposeCompat.resources(composer).getStringArray(R.array.playback_speed_dialog_predefined_speeds)
            // The outer group wraps the whole loop. Each iteration reuses the same inner group
            // keys, so chips are matched by position in the array.
            composer.startReplaceableGroup(-1693542806)
            for (value in predefinedSpeeds) {
                composer.startReplaceableGroup(1798817640)
                // The click action is rebuilt when either the setter or the preset string changes;
                // otherwise the remembered ValueAction is reused.
                val invalid = composer.changed(setSpeed) or composer.changed(value)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === empty) {
                    onClick = ValueAction(setSpeed, value, 22)
                    composer.updateRememberedValue(onClick)
                }
                val select = onClick as () -> Unit
                composer.end(false)
                composer.startReplaceGroup(1410245544)
                composer.startReplaceGroup(898171241)
                var source = composer.rememberedValue()
                // Like the remember blocks above, a freshly created interaction source is written
                // back to the slot (by Inlines.rememberInteractionSource).
                if (source === empty) {
                    source = Inlines.rememberInteractionSource(composer)
                }
                val interactions = source as MutableInteractionSource
                composer.end(false)
                // Each chip shows its preset string through LabelContent and calls the remembered
                // select action when clicked.
                Widgets.outlinedButton(
                    select, modifier, interactions, shape, border, chipColors, ButtonDefaults.contentPadding,
                    ComposableLambdas.rememberLambda(composer, -1254211814, LabelContent(11, value)),
                    composer, 805306368
                )
                // Closes the per-chip group; the next two ends close the loop group and then the
                // row node.
                composer.end(false)
            }
            composer.end(false)
            composer.end(true)
            val applyLabel = Strings.string(R.string.apply, composer)
            composer.startReplaceableGroup(-1747641691)
            // The Apply action is keyed on currentSpeed as well as on apply, so the click always
            // carries the speed shown. For example, after the slider moves to 1.5, currentSpeed
            // changes and a new ApplySpeedAction holding 1.5 replaces the old one.
            val invalid = composer.changed(apply) or composer.changedFloat(currentSpeed)
            var onApplyClick = composer.rememberedValue()
            if (invalid || onApplyClick === empty) {
                onApplyClick = ApplySpeedAction(apply, currentSpeed)
                composer.updateRememberedValue(onApplyClick)
            }
            val applyAction = onApplyClick as () -> Unit
            composer.end(false)
            val buttonPadded = PaddingKt.padding(modifier, DialogDefaults.contentPadding)
            val end = Alignments.end
            // Aligning the button to the end overrides the column's start alignment for this child
            // only.
            val buttonModifier = buttonPadded.then(HorizontalAlignElement(end))
            composer.startReplaceGroup(94759869)
            composer.startReplaceGroup(-1690400524)
            val rememberedSource = composer.rememberedValue()
            // The interaction source is kept in the composer slot, so the same source is reused
            // across recompositions.
            val applyInteractions = (if (rememberedSource === empty) Inlines.rememberInteractionSource(composer) else rememberedSource) as MutableInteractionSource
            composer.end(false)
            // The button is always enabled and uses the theme's extraSmall shape and the default
            // text button colours and padding.
            Widgets.textButton(
                applyAction, buttonModifier, true, applyInteractions,
                (composer.consume(ShapesKt.LocalShapes) as Shapes).extraSmall,
                ButtonDefaults.textButtonColors(0L, composer, 7), ButtonDefaults.textButtonPadding,
                ComposableLambdas.rememberLambda(composer, 1760101114, LabelContent(10, applyLabel)),
                composer, 805306368, 0
            )
            composer.end(false)
            // Closes the column node opened at the top, after the group around the Apply button is
            // ended.
            composer.end(true)
        }
    }
}
