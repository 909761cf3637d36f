/*
 * Renders several composable UI bodies from one function object. invoke receives a scope, a
 * GroupComposer and an integer of changed flags, switches on variant, and casts captured to the
 * data that body needs, such as a bitmap, an observed state, a view model or a product map. Most
 * bodies first test the changed flags together with composer.isSkipping() and call skipToGroupEnd
 * instead of emitting anything when both allow it. Group starts are paired with end calls, and
 * even the branches that throw open and close their own innermost group first. Vector icons are
 * built from path commands only while their static cache field is null, and are then stored back
 * there for later passes.
 */
package app.settings.compose

import ads.BannerDefaults
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import animation.AnimationSpecs
import animation.TimedSpec
import artwork.ArtworkSupport
import billing.ProductDetails
import billing.ProductIcons
import com.garrilia.media.MainActivity
import com.garrilia.player.R
import com.welvavo.core.ModifierEffects
import com.welvavo.material2.appbar.CollapsableScopeImpl
import common.DialogBody
import common.LottieContent
import common.MessageContent
import common.NavControllerLocal
import common.ScaffoldPaddingLocal
import common.SystemFacade
import common.SystemFacadeLocal
import compose.GroupComposer
import compose.LocalKey
import compose.LocalValues
import compose.MutableValue
import compose.NodeApplier
import compose.ObservedValue
import compose.PathCommands
import compose.RuntimeConstants
import compose.RuntimeHelpers
import compose.Sentinel
import compose.StaticLocalKey
import config.NightMode
import config.Spacing
import dialogs.DialogOptions
import font.WeightChoices
import glyphs.Glyphs
import gradient.Gradients
import graphics.BitmapImage
import graphics.ColorMath
import graphics.ColorValue
import graphics.GradientBrush
import graphics.SolidFill
import helpers.GroupHelpers
import icons.RecyclingIcon
import imaging.ImageSupport
import lambdas.ComposableBlock
import lambdas.LambdaFactory
import layout.Arrangements
import layout.Boxes
import layout.ColumnPolicies
import layout.ColumnPolicy
import layout.FlowScope
import layout.FlowScopeImpl
import layout.InnerPadding
import layout.InsetSides
import layout.RowLayoutScope
import layout.Spacers
import lazy.ItemScope
import library.ChipData
import library.SectionHeaders
import library.StateToggle
import library.TitleOffset
import librarybar.FacadeAction
import librarybar.LinkAction
import librarybar.TintedIcon
import librarybar.TitleLayout
import librarybar.TopBarParts
import material.ContentTintLocal
import material.IconButtonWidgets
import material.IconWidgets
import material.Palette
import material.PaletteLocal
import material.ShapeSet
import material.ShapeSetLocal
import material.TextWidgets
import material.TypeScale
import material.TypeScaleLocal
import menus.MainMenu
import misc.SharedUtils
import modifier.AlignmentValues
import modifier.BoxAlignment
import modifier.HorizontalBias
import modifier.ModifierChain
import modifier.ModifierRoot
import modifier.ModifierSupport
import navigation.MessageTextLayout
import navigation.NavigateAction
import node.KeyHashSetter
import node.NodeFactory
import node.NodeSetters
import painter.ImagePainter
import paths.PathHelpers
import preferences.HeaderTextLayout
import preferences.Preference
import preferences.PreferenceChangeHandler
import preferences.PreferenceLabel
import preferences.PreferenceUpdater
import preferences.SettingsDimens
import preferences.SettingsModel
import preferences.SettingsScreen
import preferences.SettingsState
import purchases.Products
import res.ResourceHelpers
import resources.ColorBlend
import resources.TextSource
import routing.NavController
import scale.ScaleMode
import scale.ScaleModes
import shapes.RoundedShape
import sizing.Sizes
import sliders.SliderIcons
import store.ChipTextLayout
import store.PurchaseAction
import symbols.InfoIcon
import text.StyledText
import text.TextAppearance
import texts.TextResources
import toggles.StateAction
import topbar.CollapsableScope
import topbar.TopBarDefaults
import units.TextUnitValues
import util.Resolvers
import vector.VectorDefaults
import vector.VectorImage
import vector.VectorImageBuilder
import vector.VectorImagePainter
import vector.VectorPainters
import vectors.IconSet
import viewmodels.LibraryViewModel
import viewmodels.SettingsViewModel

// Composable bodies chosen by [variant]: list items, the library top bar, the settings screen,
// the bottom app bar and the store row; [captured] is the value each body works on.
class SettingsContent(@JvmField val captured: Any?, @JvmField val variant: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the settings page for variant 7. captured must be a SettingsViewModel, reached
     * through a SettingsModel cast, or the cast in the Appearance block throws ClassCastException.
     * The body emits one column node, then four sections in a fixed order: Appearance, General,
     * Feedback and About. Each section has a header and a run of preference rows. The rows read
     * values from the view model and hand changes back through PreferenceChangeHandler,
     * PreferenceUpdater, StateAction, FacadeAction or LinkAction objects. It returns Unit unless a
     * cast or a header type check throws.
     */
    private fun settingsBody(scope: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val padding = scope as InnerPadding
        val composer = composerValue as GroupComposer
        val changed = (changedValue as Number).toInt()
        // Skip test: when changed has none of the bits in 0xe, 4 is or-ed in if
        // composer.changed(padding) reports a change, else 2. The result masked with 0x5b must
        // then equal 18. Worked example: changed = 16 with padding unchanged gives 16 or 2 = 18,
        // and 18 and 0x5b = 18, so the body is skipped if the composer is skipping. With changed =
        // 0 the result is 2, which never equals 18, so the column is emitted.
        if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 0x5b) == 18 && composer.isSkipping()) {
            // On this path none of the column or section code below runs, so no node, group or
            // preference row is touched in this pass.
            composer.skipToGroupEnd()
        } else {
            val modifier = ModifierRoot.INSTANCE
            // The padding is applied to the root modifier first and verticalScroll is chained onto
            // that result. The scroll state comes from SharedUtils.rememberScroll with this
            // composer, and the finished chain is materialized for the node below.
            val columnModifier: ModifierChain = SharedUtils.verticalScroll(androidx.compose.foundation.layout.a_2.i(modifier, padding), SharedUtils.rememberScroll(composer))
            // Children are stacked from the top and aligned to the start edge. This policy is
            // written into the column node by the setMeasurePolicy update after the node is
            // started.
            val measurePolicy: ColumnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, AlignmentValues.start, composer, 0)
            // compoundKeyHash, the current composition-local map and the materialized modifier are
            // all read before the node starts. The updateNode calls and setKeyHash below store
            // them on the column node.
            val keyHash = composer.compoundKeyHash
            val localValues: LocalValues = composer.currentCompositionLocalMap()
            val materialized: ModifierChain = ModifierSupport.materialize(composer, columnModifier)
            val factory: NodeFactory = NodeSetters.constructor
            // The column node can only be created through a NodeApplier. Any other applier calls
            // invalidApplier and then throws NullPointerException, so no node is started and
            // nothing below runs.
            if (composer.applier !is NodeApplier) {
                RuntimeHelpers.invalidApplier()
                throw NullPointerException()
            }
            // startReusableNode opens the column node that end(true) closes after the About
            // section. On an inserting pass a new node comes from NodeSetters.constructor;
            // otherwise the existing node is reused with useNode. Every header, row, dialog and
            // spacer below is emitted as a child of this node.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeHelpers.updateNode(NodeSetters.setMeasurePolicy, composer, measurePolicy)
            RuntimeHelpers.updateNode(NodeSetters.setLocalValues, composer, localValues)
            val keyHashSetter: KeyHashSetter = NodeSetters.setKeyHash
            // The key hash is written only when inserting, or when the value remembered in this
            // slot differs from keyHash. On later passes with an unchanged hash, no setter call is
            // made.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                GroupHelpers.setKeyHash(keyHash, composer, keyHash, keyHashSetter)
            }
            RuntimeHelpers.updateNode(NodeSetters.setModifier, composer, materialized)

            // Appearance section
            composer.startReplaceableGroup(-940740005)
            // The Appearance header comes from stringResource, so only a String branch is written
            // for it. The later headers come from textResource and are checked for StyledText
            // before String.
            val appearance = ResourceHelpers.stringResource(R.string.appearance, composer)
            composer.startReplaceableGroup(952706245)
            val paletteLocal: StaticLocalKey = PaletteLocal.local
            // Header color is the palette's primary color consumed through PaletteLocal.
            // paletteLocal is kept and reused by the three later headers and by the light-or-dark
            // test in the About block.
            val headerColor = (composer.consume(paletteLocal) as Palette).primary()
            val headerWeight = WeightChoices.heading
            val horizontal = SettingsDimens.horizontalPadding
            val medium = Spacing.medium
            val large = Spacing.large
            val small = Spacing.small
            // The same a_2.m, c_2.b, colorDecoration and a_2.n chain is rebuilt for each of the
            // four headers, with only the color value differing. A change to header spacing or
            // decoration has to be repeated in all four places.
            val headerModifier = androidx.compose.foundation.layout.a_2.n(SharedUtils.colorDecoration(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.m(modifier,
                    horizontal, medium, large, small), 1.0f), headerColor, null, 6), 0.0f, 0.0f, 0.0f, small, 7)
            composer.startReplaceGroup(-2062983537)
            val unspecified = TextUnitValues.unspecified
            val textStyleLocal: LocalKey = TextWidgets.localTextStyle
            val headerStyle = composer.consume(textStyleLocal) as TextAppearance
            composer.startReplaceGroup(-1966200441)
            val inlineContent = emptyMap<Any?, Any?>()
            val onHeaderLayout = HeaderTextLayout.INSTANCE
            // If appearance is not a String, a replace group is opened and closed before
            // IllegalStateException is thrown, so that innermost group is still paired.
            if (appearance !is String) {
                composer.startReplaceGroup(-1248554284)
                composer.end(false)
                throw IllegalStateException("$appearance must be either AnnotatedString or String!!")
            }
            composer.startReplaceGroup(-1248554710)
            // The header text uses WeightChoices.heading and the text style consumed from
            // TextWidgets.localTextStyle. onHeaderLayout is the same layout callback every header
            // passes.
            TextWidgets.text(appearance, headerModifier, headerColor, unspecified, null, headerWeight, null, unspecified, null, null, unspecified, 2, true, 2, 1, onHeaderLayout, headerStyle, composer, 196608, 3120, 0)
            composer.end(false)
            GroupHelpers.endGroups(composer, false, false, false)
            val facadeLocal: StaticLocalKey = SystemFacadeLocal.local
            // The facade is consumed once here and shared by the night-mode handler and the first
            // two switch handlers. The ad check further down consumes it again.
            val facade = composer.consume(facadeLocal) as SystemFacade
            // The double cast requires captured to be a SettingsViewModel. Any other SettingsModel
            // fails here with ClassCastException, after the column node and the Appearance header
            // have already been emitted.
            val viewModel = (captured as SettingsModel) as SettingsViewModel
            val nightMode = viewModel.nightMode()
            composer.startReplaceableGroup(-468801923)
            // Each Appearance title is resolved inside group -468801923 and each summary inside
            // group 263951497. This keeps the resolve calls in the same group shape on every pass.
            val nightModeTitle = Resolvers.resolve(nightMode.title, composer)
            composer.end(false)
            val currentMode = nightMode.value as NightMode
            val dark = NightMode.YES
            val darkOption = Pair("Dark", dark)
            val light = NightMode.NO
            val lightOption = Pair("Light", light)
            val system = NightMode.FOLLOW_SYSTEM
            // The drop-down offers three fixed labels paired with NightMode values, in the order
            // Dark, Light, Sync with System. currentMode is cast to NightMode, so a preference
            // holding any other type throws ClassCastException before the row is drawn.
            val options = listOf(darkOption, lightOption, Pair("Sync with System", system))
            // PreferenceChangeHandler(viewModel, facade, 0) receives changes from the drop-down.
            // The two switches that follow use the same handler type with 1 and 2 as the last
            // argument.
            widgets.Preferences.dropDownPreference(nightModeTitle, currentMode, PreferenceChangeHandler(viewModel, facade, 0), null, false, false, false, nightMode.icon, options, composer, 100663304)
            val primaryToggle = viewModel.primaryToggle()
            val primaryEnabled = primaryToggle.value as Boolean
            composer.startReplaceableGroup(-468801923)
            val primaryTitle = Resolvers.resolve(primaryToggle.title, composer)
            composer.end(false)
            composer.startReplaceableGroup(263951497)
            val primarySummarySource = primaryToggle.summary
            // A null summary source yields a null summary without calling resolve. Group 263951497
            // is still opened and closed on both paths, so the group count does not depend on
            // whether a summary exists.
            val primarySummary = if (primarySummarySource == null) null else Resolvers.resolve(primarySummarySource, composer)
            composer.end(false)
            widgets.Preferences.switchPreference(primaryTitle, primaryEnabled, PreferenceChangeHandler(viewModel, facade, 1), null, false, false, false, null, primarySummary, composer,
                    134217736, 248)
            val dependentToggle = viewModel.dependentToggle()
            val dependentEnabled = dependentToggle.value as Boolean
            composer.startReplaceableGroup(-468801923)
            val dependentTitle = Resolvers.resolve(dependentToggle.title, composer)
            composer.end(false)
            composer.startReplaceableGroup(263951497)
            val dependentSummarySource = dependentToggle.summary
            val dependentSummary = if (dependentSummarySource == null) null else Resolvers.resolve(dependentSummarySource, composer)
            composer.end(false)
            // Usable only while the primary toggle is off.
            val dependentUsable = !(primaryToggle.value as Boolean)
            // dependentUsable sits in the argument slot where the other switches pass false. It is
            // recomputed from primaryToggle.value on every pass, for example primary true gives
            // false here.
            widgets.Preferences.switchPreference(dependentTitle, dependentEnabled, PreferenceChangeHandler(viewModel, facade, 2), null, dependentUsable, false, false, null, dependentSummary, composer,
                    134217736, 232)
            val extraToggle = viewModel.extraToggle()
            val extraEnabled = extraToggle.value as Boolean
            composer.startReplaceableGroup(-468801923)
            val extraTitle = Resolvers.resolve(extraToggle.title, composer)
            composer.end(false)
            composer.startReplaceableGroup(263951497)
            val extraSummarySource = extraToggle.summary
            val extraSummary = if (extraSummarySource == null) null else Resolvers.resolve(extraSummarySource, composer)
            composer.end(false)
            // This switch is wired through PreferenceUpdater(viewModel, 0) instead of a
            // PreferenceChangeHandler. Its callback therefore gets the view model but not the
            // facade.
            widgets.Preferences.switchPreference(extraTitle, extraEnabled, PreferenceUpdater(viewModel, 0), null, false, false, false, null, extraSummary, composer,
                    134217736, 248)
            // The banner is emitted only while isAdFree() returns false. The facade is cast to
            // MainActivity here, so any other SystemFacade throws ClassCastException at this
            // point. The banner is centered horizontally and receives the literal Banner2 as an
            // argument.
            if (!((composer.consume(facadeLocal) as SystemFacade) as MainActivity).isAdFree()) {
                val centerHorizontally: HorizontalBias = AlignmentValues.centerHorizontally
                SharedUtils.banner(HorizontalAlignElement(centerHorizontally), BannerDefaults.size, "Banner2", composer, 448, 0)
            }
            // Closes the replaceable group opened for the Appearance section. The banner comes
            // before this call, so it belongs to that section's group.
            composer.end(false)

            // General section
            val general = TextResources.textResource(R.string.general, composer)
            // From here each header comes from textResource, which may return a StyledText. The
            // branches below therefore choose between annotatedText and text.
            composer.startReplaceableGroup(952706245)
            val generalColor = (composer.consume(paletteLocal) as Palette).primary()
            val generalModifier = androidx.compose.foundation.layout.a_2.n(SharedUtils.colorDecoration(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.m(modifier,
                    horizontal, medium, large, small), 1.0f), generalColor, null, 6), 0.0f, 0.0f, 0.0f, small, 7)
            composer.startReplaceGroup(-2062983537)
            val generalStyle = composer.consume(textStyleLocal) as TextAppearance
            composer.startReplaceGroup(-1966200441)
            // A StyledText takes the annotated path with an empty inline-content map, and a plain
            // String takes text. Anything else opens and closes its own group, then throws
            // IllegalStateException with a message naming AnnotatedString or String.
            if (general is StyledText) {
                composer.startReplaceGroup(-1248555161)
                TextWidgets.annotatedText(general, generalModifier, generalColor, unspecified, null, headerWeight, null, unspecified, null, null, unspecified, 2, true, 2, 1, inlineContent, onHeaderLayout, generalStyle,
                        composer, 196608, 265264, 0)
                composer.end(false)
            } else {
                if (general !is String) {
                    composer.startReplaceGroup(-1248554284)
                    composer.end(false)
                    throw IllegalStateException("$general must be either AnnotatedString or String!!")
                }
                composer.startReplaceGroup(-1248554710)
                TextWidgets.text(general, generalModifier, generalColor, unspecified, null, headerWeight, null, unspecified, null, null, unspecified, 2, true, 2, 1, onHeaderLayout, generalStyle, composer,
                        196608, 3120, 0)
                composer.end(false)
            }
            // These three end calls close the header's groups in reverse order of opening: first
            // -1966200441, then -2062983537, then 952706245.
            composer.end(false)
            composer.end(false)
            composer.end(false)
            // Group 1863515879 holds the seven General rows plus the audio dialog, and is closed
            // after the hide row.
            composer.startReplaceableGroup(1863515879)
            val recyclePreference = viewModel.recyclePreference()
            // General rows use resolveTitle and resolveOptional instead of the grouped resolve
            // calls of the Appearance rows. resolveOptional receives the summary directly, whether
            // or not it is null.
            val recycleTitle = Resolvers.resolveTitle(recyclePreference.title, composer, 0)
            val recycleEnabled = recyclePreference.value as Boolean
            val recycleSummary = Resolvers.resolveOptional(recyclePreference.summary, composer)
            // Icon cache: RecyclingIcon.cached is read first, and the vector is built only when it
            // is null, then stored back. Later passes reuse the same VectorImage. The camera,
            // audio-file, hide, info, extension, do-not-disturb and tag icons further on follow
            // the same pattern, each with its own field.
            var recycling: VectorImage? = RecyclingIcon.cached
            if (recycling == null) {
                // The builder is named Outlined.Recycling, with a 24 by 24 size and viewport. Its
                // path is filled with a solid black SolidFill.
                val builder = VectorImageBuilder("Outlined.Recycling", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = VectorDefaults.defaultFillType
                val fill = SolidFill(ColorValue.black)
                // The coordinates from here to the close calls are fixed vector data for the icon
                // outline. Editing them changes only the drawing, not the preference behavior.
                val path: PathCommands = PathHelpers.startMoveLine(5.77f, 7.15f, 7.2f, 4.78f)
                path.lineToRelative(1.03f, -1.71f)
                path.curveToRelative(0.39f, -0.65f, 1.33f, -0.65f, 1.72f, 0.0f)
                path.lineToRelative(1.48f, 2.46f)
                path.lineToRelative(-1.23f, 2.06f)
                path.lineTo(9.2f, 9.21f)
                path.lineTo(5.77f, 7.15f)
                path.close()
                path.moveTo(21.72f, 12.97f)
                path.lineToRelative(-1.6f, -2.66f)
                path.lineToRelative(-3.46f, 2.0f)
                path.lineTo(18.87f, 16.0f)
                path.horizontalLineTo(20.0f)
                path.curveToRelative(0.76f, 0.0f, 1.45f, -0.43f, 1.79f, -1.11f)
                path.curveTo(21.93f, 14.61f, 22.0f, 14.31f, 22.0f, 14.0f)
                path.curveTo(22.0f, 13.64f, 21.9f, 13.29f, 21.72f, 12.97f)
                path.close()
                path.moveTo(16.0f, 21.0f)
                path.horizontalLineToRelative(1.5f)
                path.curveToRelative(0.76f, 0.0f, 1.45f, -0.43f, 1.79f, -1.11f)
                path.lineTo(20.74f, 17.0f)
                path.horizontalLineTo(16.0f)
                path.verticalLineToRelative(-2.0f)
                path.lineToRelative(-4.0f, 4.0f)
                path.lineToRelative(4.0f, 4.0f)
                path.verticalLineTo(21.0f)
                path.close()
                path.moveTo(10.0f, 17.0f)
                path.horizontalLineTo(5.7f)
                path.lineToRelative(-0.84f, 1.41f)
                path.curveToRelative(-0.3f, 0.5f, -0.32f, 1.12f, -0.06f, 1.65f)
                path.lineToRelative(0.0f, 0.0f)
                path.curveTo(5.08f, 20.63f, 5.67f, 21.0f, 6.32f, 21.0f)
                path.horizontalLineTo(10.0f)
                path.verticalLineTo(17.0f)
                path.close()
                path.moveTo(6.12f, 14.35f)
                path.lineToRelative(1.73f, 1.04f)
                path.lineTo(6.48f, 9.9f)
                path.lineTo(1.0f, 11.27f)
                path.lineToRelative(1.7f, 1.02f)
                path.lineToRelative(-0.41f, 0.69f)
                path.curveToRelative(-0.35f, 0.59f, -0.38f, 1.31f, -0.07f, 1.92f)
                path.lineToRelative(1.63f, 3.26f)
                path.lineTo(6.12f, 14.35f)
                path.close()
                path.moveTo(17.02f, 5.14f)
                path.lineToRelative(-1.3f, -2.17f)
                path.curveTo(15.35f, 2.37f, 14.7f, 2.0f, 14.0f, 2.0f)
                path.horizontalLineToRelative(-3.53f)
                path.lineToRelative(3.12f, 5.2f)
                path.lineToRelative(-1.72f, 1.03f)
                path.lineToRelative(5.49f, 1.37f)
                path.lineToRelative(1.37f, -5.49f)
                path.lineTo(17.02f, 5.14f)
                path.close()
                // addPath takes the nodes accumulated in path so far. Every drawing command has to
                // be issued before this call to become part of the icon.
                VectorImageBuilder.addPath(builder, path.nodes, fill, 1.0f, 1.0f)
                recycling = builder.build()
                RecyclingIcon.cached = recycling
            }
            // The recycling switch writes through PreferenceUpdater(viewModel, 2) and shows the
            // cached or freshly built vector as its icon.
            widgets.Preferences.switchPreference(recycleTitle, recycleEnabled, PreferenceUpdater(viewModel, 2), null, false, false, false, recycling, recycleSummary, composer,
                    134217736, 120)
            val cameraPreference = viewModel.cameraPreference()
            val cameraTitle = Resolvers.resolveTitle(cameraPreference.title, composer, 0)
            val cameraEnabled = cameraPreference.value as Boolean
            val cameraSummary = Resolvers.resolveOptional(cameraPreference.summary, composer)
            // Same cache pattern as the recycling icon, with IconSet.camera as the slot.
            var camera: VectorImage? = IconSet.camera
            if (camera == null) {
                val builder = VectorImageBuilder("Outlined.Camera", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = VectorDefaults.defaultFillType
                val fill = SolidFill(ColorValue.black)
                val path = PathCommands(4, false)
                path.moveTo(14.25f, 2.26f)
                path.lineToRelative(-0.08f, -0.04f)
                path.lineToRelative(-0.01f, 0.02f)
                path.curveTo(13.46f, 2.09f, 12.74f, 2.0f, 12.0f, 2.0f)
                path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                path.curveToRelative(0.0f, -4.75f, -3.31f, -8.72f, -7.75f, -9.74f)
                path.close()
                path.moveTo(19.41f, 9.0f)
                path.horizontalLineToRelative(-7.99f)
                path.lineToRelative(2.71f, -4.7f)
                path.curveToRelative(2.4f, 0.66f, 4.35f, 2.42f, 5.28f, 4.7f)
                PathHelpers.closeMoveLine(path, 13.1f, 4.08f, 10.27f, 9.0f)
                path.lineToRelative(-1.15f, 2.0f)
                path.lineTo(6.4f, 6.3f)
                path.curveTo(7.84f, 4.88f, 9.82f, 4.0f, 12.0f, 4.0f)
                path.curveToRelative(0.37f, 0.0f, 0.74f, 0.03f, 1.1f, 0.08f)
                PathHelpers.closeMoveLine(path, 5.7f, 7.09f, 8.54f, 12.0f)
                path.lineToRelative(1.15f, 2.0f)
                path.lineTo(4.26f, 14.0f)
                path.curveTo(4.1f, 13.36f, 4.0f, 12.69f, 4.0f, 12.0f)
                path.curveToRelative(0.0f, -1.85f, 0.64f, -3.55f, 1.7f, -4.91f)
                path.close()
                path.moveTo(4.59f, 15.0f)
                path.horizontalLineToRelative(7.98f)
                path.lineToRelative(-2.71f, 4.7f)
                path.curveToRelative(-2.4f, -0.67f, -4.34f, -2.42f, -5.27f, -4.7f)
                PathHelpers.closeMoveLine(path, 10.9f, 19.91f, 14.89f, 13.0f)
                path.lineToRelative(2.72f, 4.7f)
                path.curveTo(16.16f, 19.12f, 14.18f, 20.0f, 12.0f, 20.0f)
                path.curveToRelative(-0.38f, 0.0f, -0.74f, -0.04f, -1.1f, -0.09f)
                path.close()
                path.moveTo(18.3f, 16.91f)
                path.lineToRelative(-4.0f, -6.91f)
                path.horizontalLineToRelative(5.43f)
                path.curveToRelative(0.17f, 0.64f, 0.27f, 1.31f, 0.27f, 2.0f)
                path.curveToRelative(0.0f, 1.85f, -0.64f, 3.55f, -1.7f, 4.91f)
                path.close()
                VectorImageBuilder.addPath(builder, path.nodes, fill, 1.0f, 1.0f)
                camera = builder.build()
                IconSet.camera = camera
            }
            // The camera switch uses updater index 3. Across this section the updater indices 2,
            // 3, 4, 5, 6 and 1 are all distinct, and index 0 is used by the Appearance extra
            // toggle.
            widgets.Preferences.switchPreference(cameraTitle, cameraEnabled, PreferenceUpdater(viewModel, 3), null, false, false, false, camera, cameraSummary, composer,
                    134217736, 120)
            val percentPreference = viewModel.percentPreference()
            val percentTitle = Resolvers.resolveTitle(percentPreference.title, composer, 0)
            // The stored value may be any Number. toInt truncates before the float conversion, so
            // 42.9 becomes 42 and then 42.0f, and the slider starts on a whole number.
            val percentValue = (percentPreference.value as Number).toInt().toFloat()
            val percentSummary = Resolvers.resolveOptional(percentPreference.summary, composer)
            // The range is 0 to 100. The value is not clamped here, so a stored 150 is passed to
            // sliderPreference as 150.0f unchanged.
            val percentRange = 0.0f..100.0f
            val percentIcon: VectorImage = SliderIcons.tuneIcon()
            // The slider gets 5, the range and a label lambda remembered under key 325619113 and
            // built from PreferenceLabel(percentPreference, 0). Changes flow back through
            // PreferenceUpdater(viewModel, 4).
            widgets.Preferences.sliderPreference(percentTitle, percentValue, PreferenceUpdater(viewModel, 4), null, 5, false, false, false, percentIcon, percentSummary, false, null,
                    LambdaFactory.rememberLambda(325619113, PreferenceLabel(percentPreference, 0), composer), percentRange, composer, 1073766408, 384)
            // The audio preference is read from audioPreferenceState on every pass, unlike the
            // neighbouring rows that call a view-model method.
            val audioPreference = viewModel.audioPreferenceState.getValue() as Preference
            val initiallyShown = false
            composer.startReplaceGroup(-1010867094)
            composer.startReplaceGroup(-1493403325)
            // On the first pass the slot holds RuntimeConstants.EMPTY, so a mutable state starting
            // at false is created and stored. Later passes get the same object back, which keeps
            // the dialog flag across recompositions.
            var remembered = composer.rememberedValue()
            if (remembered === RuntimeConstants.EMPTY) {
                remembered = RuntimeHelpers.mutableStateOf(initiallyShown, Sentinel.structuralPolicy)
                composer.updateRememberedValue(remembered)
            }
            val dialogState = remembered as MutableValue
            composer.end(false)
            composer.end(false)
            val dialogShown = dialogState.getValue() as Boolean
            // StateAction(dialogState, 2) is handed to SharedUtils.dialog and to DialogBody. The
            // audio row's click uses StateAction(dialogState, 3) on the same state.
            val dismiss = StateAction(dialogState, 2)
            composer.startReplaceableGroup(-636760420)
            // The dialog body lambda is remembered under key -769826823 before the visibility
            // check. It therefore exists whether or not the dialog is showing.
            val dialogContent: ComposableBlock = LambdaFactory.rememberLambda(-769826823, DialogBody(dismiss, viewModel, 2), composer)
            composer.startReplaceGroup(-969998844)
            val dialogOptions = DialogOptions(7)
            val dialogPaletteLocal: StaticLocalKey = PaletteLocal.local
            // The surface and on-surface colors and the shape set's shape are read on every pass,
            // even while the dialog is hidden. They are passed to DialogSurfaceContent with 1 as
            // its last argument.
            val containerColor = (composer.consume(dialogPaletteLocal) as Palette).surface()
            val contentColor = (composer.consume(dialogPaletteLocal) as Palette).onSurface()
            val dialogShape: RoundedShape = (composer.consume(ShapeSetLocal.local) as ShapeSet).shape
            // The dialog is emitted only while the remembered flag reads true. With false, groups
            // -969998844 and -636760420 still open and close, but with no dialog inside.
            if (dialogShown) {
                SharedUtils.dialog(dismiss, dialogOptions, LambdaFactory.composableLambda(composer, -848629578, DialogSurfaceContent(dialogShape, containerColor, contentColor, dialogContent, 1)), composer, 384)
            }
            composer.end(false)
            composer.end(false)
            val audioTitle = Resolvers.resolveTitle(audioPreference.title, composer, 0)
            val audioSummary = Resolvers.resolveOptional(audioPreference.summary, composer)
            var audioFile: VectorImage? = ImageSupport.audioFile
            if (audioFile == null) {
                val builder = VectorImageBuilder("Outlined.AudioFile", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = VectorDefaults.defaultFillType
                val fill = SolidFill(ColorValue.black)
                val path = PathCommands(4, false)
                path.moveTo(14.0f, 2.0f)
                path.horizontalLineTo(6.0f)
                path.curveTo(4.9f, 2.0f, 4.0f, 2.9f, 4.0f, 4.0f)
                path.verticalLineToRelative(16.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(12.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.verticalLineTo(8.0f)
                path.lineTo(14.0f, 2.0f)
                path.close()
                path.moveTo(6.0f, 20.0f)
                path.verticalLineTo(4.0f)
                path.horizontalLineToRelative(7.0f)
                path.verticalLineToRelative(5.0f)
                path.horizontalLineToRelative(5.0f)
                path.verticalLineToRelative(11.0f)
                path.horizontalLineTo(6.0f)
                path.close()
                PathHelpers.moveHorizontalVertical(path, 16.0f, 11.0f, -4.0f, 3.88f)
                path.curveToRelative(-0.36f, -0.24f, -0.79f, -0.38f, -1.25f, -0.38f)
                path.curveToRelative(-1.24f, 0.0f, -2.25f, 1.01f, -2.25f, 2.25f)
                path.curveToRelative(0.0f, 1.24f, 1.01f, 2.25f, 2.25f, 2.25f)
                path.reflectiveCurveTo(13.0f, 17.99f, 13.0f, 16.75f)
                path.verticalLineTo(13.0f)
                path.horizontalLineToRelative(3.0f)
                path.verticalLineTo(11.0f)
                path.close()
                VectorImageBuilder.addPath(builder, path.nodes, fill, 1.0f, 1.0f)
                audioFile = builder.build()
                ImageSupport.audioFile = audioFile
            }
            // The audio row is made clickable through a_2.d with StateAction(dialogState, 3). This
            // is the same state the dialog check reads, so the click is what the dialog's
            // visibility depends on.
            widgets.Preferences.preference(audioTitle, androidx.compose.foundation.a_2.d(modifier, false, null, StateAction(dialogState, 3), 7), false, false,
                    audioFile, audioSummary, false, null, null, false, composer, 262152, 972)
            val scalePreference = viewModel.scalePreference()
            val scaleTitle = Resolvers.resolveTitle(scalePreference.title, composer, 0)
            val scaleValue = (scalePreference.value as Number).toInt().toFloat()
            val scaleSummary = Resolvers.resolveOptional(scalePreference.summary, composer)
            val scaleIcon: VectorImage = SliderIcons.tuneIcon()
            // The scale range is 50 to 200 and changes use PreferenceUpdater(viewModel, 5). For
            // example, a stored 120 is shown as 120.0f; the percent slider uses 0 to 100 instead.
            val scaleRange = 50.0f..200.0f
            widgets.Preferences.sliderPreference(scaleTitle, scaleValue, PreferenceUpdater(viewModel, 5), null, 5, false, false, false, scaleIcon, scaleSummary, false, null,
                    LambdaFactory.rememberLambda(-1101984992, PreferenceLabel(scalePreference, 1), composer), scaleRange, composer, 1073766408, 384)
            val flagPreference = viewModel.flagPreference()
            val flagTitle = Resolvers.resolveTitle(flagPreference.title, composer, 0)
            val flagEnabled = flagPreference.value as Boolean
            val flagSummary = Resolvers.resolveOptional(flagPreference.summary, composer)
            // The flag row takes its icon from Glyphs.toggleIcon() and writes through
            // PreferenceUpdater(viewModel, 6).
            val flagIcon: VectorImage = Glyphs.toggleIcon()
            widgets.Preferences.switchPreference(flagTitle, flagEnabled, PreferenceUpdater(viewModel, 6), null, false, false, false, flagIcon, flagSummary, composer,
                    134217736, 120)
            val hidePreference = viewModel.hidePreference()
            val hideTitle = Resolvers.resolveTitle(hidePreference.title, composer, 0)
            val hideEnabled = hidePreference.value as Boolean
            val hideSummary = Resolvers.resolveOptional(hidePreference.summary, composer)
            // The hide icon is cached in SharedUtils.hideSource using the same build-once pattern.
            var hideSource: VectorImage? = SharedUtils.hideSource
            if (hideSource == null) {
                val builder = VectorImageBuilder("Outlined.HideSource", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = VectorDefaults.defaultFillType
                val fill = SolidFill(ColorValue.black)
                val path: PathCommands = PathHelpers.startMoveLine(2.81f, 2.81f, 1.39f, 4.22f)
                path.lineToRelative(2.27f, 2.27f)
                path.curveTo(2.61f, 8.07f, 2.0f, 9.96f, 2.0f, 12.0f)
                path.curveToRelative(0.0f, 5.52f, 4.48f, 10.0f, 10.0f, 10.0f)
                path.curveToRelative(2.04f, 0.0f, 3.93f, -0.61f, 5.51f, -1.66f)
                path.lineToRelative(2.27f, 2.27f)
                path.lineToRelative(1.41f, -1.41f)
                path.lineTo(2.81f, 2.81f)
                path.close()
                path.moveTo(12.0f, 20.0f)
                path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                path.curveToRelative(0.0f, -1.48f, 0.41f, -2.86f, 1.12f, -4.06f)
                path.lineToRelative(10.94f, 10.94f)
                path.curveTo(14.86f, 19.59f, 13.48f, 20.0f, 12.0f, 20.0f)
                PathHelpers.closeMoveLine(path, 7.94f, 5.12f, 6.49f, 3.66f)
                path.curveTo(8.07f, 2.61f, 9.96f, 2.0f, 12.0f, 2.0f)
                path.curveToRelative(5.52f, 0.0f, 10.0f, 4.48f, 10.0f, 10.0f)
                path.curveToRelative(0.0f, 2.04f, -0.61f, 3.93f, -1.66f, 5.51f)
                path.lineToRelative(-1.46f, -1.46f)
                path.curveTo(19.59f, 14.86f, 20.0f, 13.48f, 20.0f, 12.0f)
                path.curveToRelative(0.0f, -4.41f, -3.59f, -8.0f, -8.0f, -8.0f)
                path.curveTo(10.52f, 4.0f, 9.14f, 4.41f, 7.94f, 5.12f)
                path.close()
                VectorImageBuilder.addPath(builder, path.nodes, fill, 1.0f, 1.0f)
                hideSource = builder.build()
                SharedUtils.hideSource = hideSource
            }
            // The hide row writes through PreferenceUpdater(viewModel, 1) and is the last row
            // before the General group closes.
            widgets.Preferences.switchPreference(hideTitle, hideEnabled, PreferenceUpdater(viewModel, 1), null, false, false, false, hideSource, hideSummary, composer,
                    134217736, 120)
            // Closes group 1863515879 for the General rows and the audio dialog.
            composer.end(false)

            // Feedback section
            val feedback = TextResources.textResource(R.string.feedback, composer)
            // The Feedback header repeats the General header build, with feedbackColor consumed
            // fresh from the palette.
            composer.startReplaceableGroup(952706245)
            val feedbackColor = (composer.consume(paletteLocal) as Palette).primary()
            val feedbackModifier = androidx.compose.foundation.layout.a_2.n(SharedUtils.colorDecoration(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.m(modifier,
                    horizontal, medium, large, small), 1.0f), feedbackColor, null, 6), 0.0f, 0.0f, 0.0f, small, 7)
            composer.startReplaceGroup(-2062983537)
            val feedbackStyle = composer.consume(textStyleLocal) as TextAppearance
            composer.startReplaceGroup(-1966200441)
            if (feedback is StyledText) {
                composer.startReplaceGroup(-1248555161)
                TextWidgets.annotatedText(feedback, feedbackModifier, feedbackColor, unspecified, null, headerWeight, null, unspecified, null, null, unspecified, 2, true, 2, 1, inlineContent, onHeaderLayout, feedbackStyle,
                        composer, 196608, 265264, 0)
                composer.end(false)
            } else {
                if (feedback !is String) {
                    composer.startReplaceGroup(-1248554284)
                    composer.end(false)
                    throw IllegalStateException("$feedback must be either AnnotatedString or String!!")
                }
                composer.startReplaceGroup(-1248554710)
                TextWidgets.text(feedback, feedbackModifier, feedbackColor, unspecified, null, headerWeight, null, unspecified, null, null, unspecified, 2, true, 2, 1, onHeaderLayout, feedbackStyle, composer,
                        196608, 3120, 0)
                composer.end(false)
            }
            composer.end(false)
            composer.end(false)
            composer.end(false)
            composer.startReplaceableGroup(689159937)
            // feedbackFacade is consumed again here rather than reusing facade from the Appearance
            // block. It backs the feedback, rate and share rows through FacadeAction with 2, 3 and
            // 4.
            val feedbackFacade = composer.consume(facadeLocal) as SystemFacade
            val feedbackTitle = ResourceHelpers.stringResource(R.string.pref_feedback, composer)
            // The summary is the resource text followed by a newline and a fixed English sentence.
            // Only the first part comes from resources.
            val feedbackSummary = ResourceHelpers.stringResource(R.string.pref_feedback_summery, composer) + "\nTap to open feedback dialog."
            val feedbackIcon: VectorImage = IconSet.feedbackIcon()
            // All three Feedback rows get an a_2.d-wrapped click on modifier and pass the same
            // flag arguments. Only the FacadeAction's second argument differs between them.
            widgets.Preferences.preference(feedbackTitle, androidx.compose.foundation.a_2.d(modifier, false, null, FacadeAction(feedbackFacade, 2), 7), false, false, feedbackIcon,
                    feedbackSummary, false, null, null, false, composer, 0, 972)
            val rateTitle = ResourceHelpers.stringResource(R.string.pref_rate_us, composer)
            val rateSummary = ResourceHelpers.stringResource(R.string.pref_review_summery, composer)
            val rateIcon: VectorImage = com.google.android.gms.internal.play_billing.B_2.J()
            widgets.Preferences.preference(rateTitle, androidx.compose.foundation.a_2.d(modifier, false, null, FacadeAction(feedbackFacade, 3), 7), false, false, rateIcon,
                    rateSummary, false, null, null, false, composer, 0, 972)
            val shareTitle = ResourceHelpers.stringResource(R.string.pref_spread_the_word, composer)
            val shareSummary = ResourceHelpers.stringResource(R.string.pref_spread_the_word_summery, composer)
            val shareIcon: VectorImage = SharedUtils.shareIcon()
            widgets.Preferences.preference(shareTitle, androidx.compose.foundation.a_2.d(modifier, false, null, FacadeAction(feedbackFacade, 4), 7), false, false, shareIcon,
                    shareSummary, false, null, null, false, composer, 0, 972)
            // Closes group 689159937 for the three Feedback rows.
            composer.end(false)

            // About section
            val aboutUs = TextResources.textResource(R.string.about_us, composer)
            composer.startReplaceableGroup(952706245)
            val aboutColor = (composer.consume(paletteLocal) as Palette).primary()
            val aboutHeaderModifier = androidx.compose.foundation.layout.a_2.n(SharedUtils.colorDecoration(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.m(modifier,
                    horizontal, medium, large, small), 1.0f), aboutColor, null, 6), 0.0f, 0.0f, 0.0f, small, 7)
            composer.startReplaceGroup(-2062983537)
            val aboutStyle = composer.consume(textStyleLocal) as TextAppearance
            composer.startReplaceGroup(-1966200441)
            if (aboutUs is StyledText) {
                composer.startReplaceGroup(-1248555161)
                TextWidgets.annotatedText(aboutUs, aboutHeaderModifier, aboutColor, unspecified, null, headerWeight, null, unspecified, null, null, unspecified, 2, true, 2, 1, inlineContent, onHeaderLayout, aboutStyle,
                        composer, 196608, 265264, 0)
                composer.end(false)
            } else {
                if (aboutUs !is String) {
                    composer.startReplaceGroup(-1248554284)
                    composer.end(false)
                    throw IllegalStateException("$aboutUs must be either AnnotatedString or String!!")
                }
                composer.startReplaceGroup(-1248554710)
                TextWidgets.text(aboutUs, aboutHeaderModifier, aboutColor, unspecified, null, headerWeight, null, unspecified, null, null, unspecified, 2, true, 2, 1, onHeaderLayout, aboutStyle, composer,
                        196608, 3120, 0)
                composer.end(false)
            }
            // The three closes here mirror the other headers and unwind the About header groups in
            // reverse opening order.
            composer.end(false)
            composer.end(false)
            composer.end(false)
            // Group 1161423723 holds the about text, the privacy row and the version row.
            composer.startReplaceableGroup(1161423723)
            val aboutFacade = composer.consume(facadeLocal) as SystemFacade
            // aboutText is a StyledText from ArtworkSupport.aboutText, so it goes straight to
            // annotatedText with no String check and no throwing branch.
            val aboutText: StyledText = ArtworkSupport.aboutText(composer)
            val bodyStyle = (composer.consume(TypeScaleLocal.local) as TypeScale).body
            val aboutModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.a_2.n(modifier, horizontal, 0.0f,
                    large, 0.0f, 10), 0.0f, Spacing.xSmall, 1)
            val contentTintLocal: LocalKey = ContentTintLocal.local
            val tint = (composer.consume(contentTintLocal) as ColorValue).value
            // Alpha example: in a light palette, a tint with luminance 0.8 is above 0.5 and gets
            // 0.74, while 0.3 gets 0.6. In a dark palette the test flips, so 0.3 gets 0.74 and 0.8
            // gets 0.6. Both the color and the luminance input come from ContentTintLocal.
            val tintForLuminance = (composer.consume(contentTintLocal) as ColorValue).value
            // Dims the about text, using a stronger alpha when the tint contrasts with the theme.
            TextWidgets.annotatedText(aboutText, aboutModifier, ColorValue.withAlpha(tint, if (if ((composer.consume(paletteLocal) as Palette).isLight()) ColorMath.luminance(tintForLuminance) > 0.5 else ColorMath.luminance(tintForLuminance) < 0.5) 0.74f else 0.6f), 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, bodyStyle, composer, 48, 0, 131064)
            // The Android Context is read from the composition local and given to
            // LinkAction(context, 1) for the privacy row. That row's title and summary are
            // literals, not string resources.
            val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
            val privacyIcon: VectorImage = SharedUtils.privacyIcon()
            widgets.Preferences.preference("Privacy Policy", androidx.compose.foundation.a_2.d(modifier, false, null, LinkAction(context, 1), 7),
                    false, false, privacyIcon, "Click here to view the privacy policy.", false, null, null, false, composer, 196614,
                    972)
            val versionTitle = ResourceHelpers.stringResource(R.string.app_version, composer)
            val versionIcon: VectorImage = ResourceHelpers.versionIcon()
            // The version row's summary is a literal string, so the version it shows is whatever
            // that literal holds. Its click goes through FacadeAction(aboutFacade, 1).
            widgets.Preferences.preference(versionTitle, androidx.compose.foundation.a_2.d(modifier, false, null, FacadeAction(aboutFacade, 1), 7), false, false, versionIcon,
                    "2.14.0 \nClick to check for updates.", false, null, null, false, composer, 0, 972)
            // Closes group 1161423723 after the version row.
            composer.end(false)
            // The final spacer takes its size from the scaffold padding in ScaffoldPaddingLocal.
            // That padding is applied after the b_2.a and composed InsetSides(3, 3) steps, and the
            // spacer is the last child of the column.
            val scaffoldPadding = composer.consume(ScaffoldPaddingLocal.local) as InnerPadding
            Spacers.spacer(composer,
                    androidx.compose.foundation.layout.a_2.i(ModifierSupport.composed(androidx.compose.animation.b_2.a(modifier),
                    InsetSides(3, 3)), scaffoldPadding))
            // end(true) closes the reusable node opened by startReusableNode. It must remain the
            // last composer call in this branch, after every section group has closed.
            composer.end(true)
        }
        // Both the skip branch and the full build return Unit.
        return Unit
    }

    /**
     * variant selects one body: values 0 to 8 have their own cases, and any other value, including
     * a negative one, falls to the product grid. Each case casts scope, composerValue and
     * changedValue to the types it expects, so a mismatched argument throws ClassCastException.
     * Every case returns Unit.
     */
    override fun invoke(scope: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val modifier = ModifierRoot.INSTANCE
        val done = Unit
        val value = captured
        when (variant) {
            0 -> {
                val itemScope = scope as ItemScope
                val composer = composerValue as GroupComposer
                val changed = (changedValue as Number).toInt()
                // List-item skip test: (changed and 0x51) must equal 16. For example, changed = 16
                // gives 16, so the body is skipped when the composer is skipping; changed = 17
                // gives 17 and the image is composed.
                if ((changed and 0x51) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The image has a bottom spacing of Spacing.medium, then c_2.b with 1.0f and
                    // a_2.c with 1.77f. It is centered with BoxAlignment center and scaled with
                    // ScaleModes.defaultMode.
                    val scaleMode: ScaleMode = ScaleModes.defaultMode
                    val imageModifier = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.n(ModifierRoot.INSTANCE,
                            0.0f, 0.0f, 0.0f, Spacing.medium, 7), 1.0f), 1.77f)
                    val center: BoxAlignment = AlignmentValues.center
                    val bitmap = value as BitmapImage
                    // composer.changed(bitmap) is evaluated into its own value before the EMPTY
                    // test, so it runs on every pass in the same order. The painter is rebuilt
                    // with painterOf(bitmap, 1) only on the first pass or when changed reports a
                    // different bitmap; otherwise the stored painter is reused.
                    val bitmapChanged = composer.changed(bitmap)
                    var painter = composer.rememberedValue()
                    if (bitmapChanged || painter === RuntimeConstants.EMPTY) {
                        painter = Resolvers.painterOf(bitmap, 1)
                        composer.updateRememberedValue(painter)
                    }
                    ImageSupport.image(painter as ImagePainter, imageModifier, center, scaleMode, 1.0f, null, composer, 25008, 0)
                }
                return done
            }
            1 -> {
                val itemScope = scope as ItemScope
                val composer = composerValue as GroupComposer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x51) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // 0 shows the loading placeholder, 1 the empty one.
                    val state = ((value as ObservedValue).getValue() as Number).toInt()
                    // Any state other than 0 or 1, such as 2, opens and closes group -1102371713
                    // and shows nothing. Every state value therefore leaves a group at this
                    // position.
                    if (state != 0) {
                        if (state != 1) {
                            composer.startReplaceableGroup(-1102371713)
                            composer.end(false)
                        } else {
                            composer.startReplaceableGroup(-1102564347)
                            val fillModifier = androidx.compose.foundation.layout.c_2.o(modifier)
                            composer.startReplaceableGroup(-494846971)
                            // The empty placeholder passes a message lambda with the text Oops
                            // Empty!!, the R.raw.lt_empty_box animation and a MessageContent built
                            // with null and 1. The inner lambda keys match the loading branch,
                            // while the outer group keys differ between the two branches.
                            widgets.Placeholders.placeholder(LambdaFactory.rememberLambda(-614022467, MessageContent("Oops Empty!!", 0), composer), fillModifier, true,
                                    LambdaFactory.rememberLambda(-2063520576, LottieContent(R.raw.lt_empty_box, 0), composer),
                                    LambdaFactory.rememberLambda(-1115030847, MessageContent(null, 1), composer), null, composer, 27702)
                            composer.end(false)
                            composer.end(false)
                        }
                    } else {
                        composer.startReplaceableGroup(-1102773566)
                        val fillModifier = androidx.compose.foundation.layout.c_2.o(modifier)
                        composer.startReplaceableGroup(-494846971)
                        // The loading placeholder uses the same fill modifier and lambda keys as
                        // the empty branch, with the Loading text and R.raw.lt_loading_dots_blue.
                        widgets.Placeholders.placeholder(LambdaFactory.rememberLambda(-614022467, MessageContent("Loading", 0), composer), fillModifier, true,
                                LambdaFactory.rememberLambda(-2063520576, LottieContent(R.raw.lt_loading_dots_blue, 0), composer),
                                LambdaFactory.rememberLambda(-1115030847, MessageContent(null, 1), composer), null, composer, 27702)
                        composer.end(false)
                        composer.end(false)
                    }
                }
                return done
            }
            2 -> {
                val itemScope = scope as ItemScope
                val composer = composerValue as GroupComposer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x51) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // captured must be a TextSource. The header is drawn with a null modifier and
                    // 0 as its flags.
                    SectionHeaders.header(value as TextSource, null, composer, 0)
                }
                return done
            }
            3 -> {
                val rowScope = scope as RowLayoutScope
                val composer = composerValue as GroupComposer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x51) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Chip body: captured is a ChipData whose text is resolved and drawn first,
                    // followed by its icon. The row scope is cast but never read.
                    val chip = value as ChipData
                    val chipText = chip.text
                    composer.startReplaceGroup(544550689)
                    val label = Resolvers.resolve(chipText, composer)
                    composer.end(false)
                    val root = ModifierRoot.INSTANCE
                    // a_2.n receives Spacing.xSmall in its third slot and zero in the others,
                    // together with 11.
                    val labelModifier = androidx.compose.foundation.layout.a_2.n(root, 0.0f, 0.0f, Spacing.xSmall, 0.0f, 11)
                    val labelStyle = (composer.consume(TypeScaleLocal.local) as TypeScale).label
                    composer.startReplaceGroup(-2062983537)
                    val color = ColorValue.unspecified
                    val unspecified = TextUnitValues.unspecified
                    composer.startReplaceGroup(-1966200441)
                    val inlineContent = emptyMap<Any?, Any?>()
                    val onLayout = ChipTextLayout.INSTANCE
                    // The resolved label may be a StyledText or a String. Both branches use the
                    // label type style, ChipTextLayout and an unspecified color, and anything else
                    // throws after opening and closing its own group.
                    if (label is StyledText) {
                        composer.startReplaceGroup(-1248555161)
                        TextWidgets.annotatedText(label, labelModifier, color, unspecified, null, null, null, unspecified, null, null, unspecified, 2, true, 1, 1,
                                inlineContent, onLayout, labelStyle, composer, 48, 262192, 0)
                        composer.end(false)
                    } else {
                        if (label !is String) {
                            composer.startReplaceGroup(-1248554284)
                            composer.end(false)
                            throw IllegalStateException("$label must be either AnnotatedString or String!!")
                        }
                        composer.startReplaceGroup(-1248554710)
                        TextWidgets.text(label, labelModifier, color, unspecified, null, null, null, unspecified, null, null, unspecified, 2, true, 1, 1,
                                onLayout, labelStyle, composer, 48, 48, 0)
                        composer.end(false)
                    }
                    composer.end(false)
                    composer.end(false)
                    // The icon goes through c_2.i(root, 16) and is passed an empty
                    // content-description string.
                    val iconModifier = androidx.compose.foundation.layout.c_2.i(root, 16)
                    IconWidgets.icon(chip.icon, "", iconModifier, 0L, composer, 432, 8)
                }
                return done
            }
            4 -> {
                val itemScope = scope as ItemScope
                val composer = composerValue as GroupComposer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x51) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Variant 4 text uses the current content tint and the body type style, with
                    // Spacing.medium and Spacing.small applied through a_2.k.
                    val tint = (composer.consume(ContentTintLocal.local) as ColorValue).value
                    val bodyStyle = (composer.consume(TypeScaleLocal.local) as TypeScale).body
                    val textModifier = androidx.compose.foundation.layout.a_2.k(modifier, Spacing.medium, Spacing.small)
                    composer.startReplaceGroup(-1966200441)
                    val unspecified = TextUnitValues.unspecified
                    val inlineContent = emptyMap<Any?, Any?>()
                    val onLayout = MessageTextLayout.INSTANCE
                    // captured is cast to CharSequence first, so a value that is not a
                    // CharSequence fails with ClassCastException before any String check. A
                    // CharSequence that is neither StyledText nor String reaches the
                    // IllegalStateException instead.
                    val message = value as CharSequence
                    if (message is StyledText) {
                        composer.startReplaceGroup(-1248555161)
                        TextWidgets.annotatedText(message, textModifier, tint, unspecified, null, null, null, unspecified, null, null, unspecified, 1, true,
                                Int.MAX_VALUE, 1, inlineContent, onLayout, bodyStyle, composer, 48, 262144, 0)
                        composer.end(false)
                    } else {
                        if (message !is String) {
                            composer.startReplaceGroup(-1248554284)
                            composer.end(false)
                            throw IllegalStateException("$message must be either AnnotatedString or String!!")
                        }
                        composer.startReplaceGroup(-1248554710)
                        TextWidgets.text(message, textModifier, tint, unspecified, null, null, null, unspecified, null, null, unspecified, 1, true,
                                Int.MAX_VALUE, 1, onLayout, bodyStyle, composer, 48, 0, 0)
                        composer.end(false)
                    }
                    // Closes group -1966200441. This body opens only that one text group, so a
                    // single end follows the branches.
                    composer.end(false)
                }
                return done
            }
            5 -> {
                // Library top bar: this case has no skip test, because changedValue is converted
                // but not used, so the whole bar is emitted on every invocation. The scrim, the
                // gradient box height, the icon color and the title style all follow
                // scopeImpl.fraction() and change together.
                val topBarScope = scope as CollapsableScope
                val composer = composerValue as GroupComposer
                (changedValue as Number).toInt()
                // captured must be a LibraryViewModel. Its artworkId is collected as state through
                // RuntimeHelpers.collectAsState, so the URI below is rebuilt from the latest
                // value.
                val artworkState: ObservedValue = RuntimeHelpers.collectAsState((value as LibraryViewModel).artworkId, composer)
                val palette = composer.consume(PaletteLocal.local) as Palette
                val transparent = ColorValue.transparent
                val transparentColor = ColorValue(transparent)
                val background = palette.background()
                val gradient: GradientBrush = Gradients.vertical(listOf(transparentColor, ColorValue(background)), 0.0f, 14)
                composer.startReplaceableGroup(1278761218)
                // The overlay is blended with the background inside group 1278761218. The result
                // is the scrim's starting color.
                val overlay = ColorBlend.blend(palette.overlay(), palette.background())
                composer.end(false)
                val scopeImpl = topBarScope as CollapsableScopeImpl
                // Scrim example: a fraction of 0 gives the blended overlay, 1 gives transparent,
                // and 0.5 lies halfway between them.
                val scrimColor = ColorMath.lerp(overlay, transparent, scopeImpl.fraction())
                val artworkId = artworkState.getValue() as Long?
                val id = if (artworkId != null) artworkId.toLong() else 0L
                val uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), id)
                val crossfade: TimedSpec = AnimationSpecs.tween(4000, 0, null, 6)
                // The modifier is built as translucent at 0.35, then tinted with the scrim color,
                // then wrapped by scopeImpl.parallax. The result is passed with the name
                // layout_background and filled through the c_2.c element.
                val artworkModifier = scopeImpl.parallax(ModifierEffects.tinted(scrimColor, ModifierEffects.translucent(modifier, 0.35f)))
                val topBarHeight = TopBarDefaults.height
                val backgroundModifier = androidx.compose.ui.layout.a_2.c(artworkModifier, "layout_background")
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                ArtworkSupport.crossfadeImage(uri, backgroundModifier.then(fillMaxSize), crossfade, null, TopBarParts.artwork, composer, 24968, 8)
                // The gradient box height is fraction * 1.0 + 0.0, which equals the fraction
                // itself: 0 gives zero height and 0.75 gives 0.75. The gradient runs from
                // transparent to the palette background.
                Boxes.box(0, composer, ModifierEffects.gradient(Sizes.height(modifier, scopeImpl.fraction() * 1.0f + 0.0f), gradient).then(fillMaxSize))
                val contentTintLocal: LocalKey = ContentTintLocal.local
                // Icon color example: at fraction 0 it is the current content tint, and at 1 it is
                // white.
                val iconColor = ColorMath.lerp((composer.consume(contentTintLocal) as ColorValue).value, ColorValue.white, scopeImpl.fraction())
                val navController = composer.consume(NavControllerLocal.local) as NavController
                var info: VectorImage? = InfoIcon.cached
                if (info == null) {
                    val builder = VectorImageBuilder("Filled.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.defaultFillType
                    val fill = SolidFill(ColorValue.black)
                    val path: PathCommands = PathHelpers.startMoveTo(12.0f, 2.0f)
                    path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                    path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                    path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                    path.close()
                    path.moveTo(13.0f, 17.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(-6.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(6.0f)
                    path.close()
                    path.moveTo(13.0f, 9.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.lineTo(11.0f, 7.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    VectorImageBuilder.addPath(builder, path.nodes, fill, 1.0f, 1.0f)
                    info = builder.build()
                    InfoIcon.cached = info
                }
                // The painter comes from VectorPainters.remember with this composer, while the
                // vector it paints is the cached InfoIcon.
                val infoPainter: VectorImagePainter = VectorPainters.remember(info, composer)
                val navIconModifier = androidx.compose.ui.layout.a_2.c(modifier, "layout_nav_icon")
                val navigate = NavigateAction(navController, 5)
                val iconTint = ColorValue(iconColor)
                composer.startReplaceGroup(-1000736587)
                // The icon button navigates through NavigateAction(navController, 5). It draws
                // TintedIcon with iconTint inside a composable lambda keyed -352802223.
                IconButtonWidgets.iconButton(navigate, navIconModifier, true, null, LambdaFactory.composableLambda(composer, -352802223, TintedIcon(iconTint, infoPainter, 0)), composer, 24576, 0)
                composer.end(false)
                // TopBarParts.actions is composed with ContentTintLocal set to iconColor, so the
                // action icons share the navigation icon's color at each fraction.
                RuntimeHelpers.provide(contentTintLocal.provides(ColorValue(iconColor)), TopBarParts.actions, composer, 56)
                val libraryTitle = TextResources.textResource(R.string.library_title, composer)
                val titleWeight = WeightChoices.title
                composer.startReplaceableGroup(-1740649637)
                val typeScaleLocal: StaticLocalKey = TypeScaleLocal.local
                val expandedStyle = (composer.consume(typeScaleLocal) as TypeScale).headline
                composer.end(false)
                composer.startReplaceableGroup(-2023207137)
                // The collapsed style copies the title style with a font size of sp(20).
                // titleStyle then interpolates between the headline style and that copy, so
                // fraction 0 gives the headline and 1 gives the 20 sp title.
                val collapsedStyle = TextAppearance.copyOf((composer.consume(typeScaleLocal) as TypeScale).title, 0L, 0L, null, null, 0L, ResourceHelpers.sp(20), null, null, 16646143)
                composer.end(false)
                val titleStyle = ResourceHelpers.lerpStyle(expandedStyle, collapsedStyle, scopeImpl.fraction())
                // The title modifier starts from scopeImpl.titleModifier(), is passed with the
                // name layout_collapsable_title, and gets TitleOffset(topBarScope, 5) through
                // a_2.f.
                val titleModifier = androidx.compose.foundation.layout.a_2.f(androidx.compose.ui.layout.a_2.c(scopeImpl.titleModifier(),
                        "layout_collapsable_title"), TitleOffset(topBarScope, 5))
                composer.startReplaceGroup(-1966200441)
                val color = ColorValue.unspecified
                val unspecified = TextUnitValues.unspecified
                val inlineContent = emptyMap<Any?, Any?>()
                val onLayout = TitleLayout.INSTANCE
                if (libraryTitle is StyledText) {
                    composer.startReplaceGroup(-1248555161)
                    TextWidgets.annotatedText(libraryTitle, titleModifier, color, unspecified, null, titleWeight, null, unspecified, null, null, unspecified, 1, true, 2, 1, inlineContent,
                            onLayout, titleStyle, composer, 196608, 265216, 0)
                    composer.end(false)
                } else {
                    if (libraryTitle !is String) {
                        composer.startReplaceGroup(-1248554284)
                        composer.end(false)
                        throw IllegalStateException("$libraryTitle must be either AnnotatedString or String!!")
                    }
                    composer.startReplaceGroup(-1248554710)
                    TextWidgets.text(libraryTitle, titleModifier, color, unspecified, null, titleWeight, null, unspecified, null, null, unspecified, 1, true, 2, 1, onLayout,
                            titleStyle, composer, 196608, 3072, 0)
                    composer.end(false)
                }
                // Closes group -1966200441, the only text group this case opens.
                composer.end(false)
                return done
            }
            6 -> {
                // Variant 6 uses the same padding skip test as settingsBody and passes a modifier
                // padded by the scope to SettingsScreen.content. captured must be a
                // SettingsViewModel.
                val padding = scope as InnerPadding
                val composer = composerValue as GroupComposer
                val changed = (changedValue as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 0x5b) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.i(modifier, padding)
                    SettingsScreen.content((value as SettingsState) as SettingsViewModel, paddedModifier, composer, 0)
                }
                return done
            }
            // Variant 7 builds the full settings column in settingsBody and returns what that
            // returns.
            7 -> return settingsBody(scope, composerValue, changedValue)
            8 -> {
                val rowScope = scope as RowLayoutScope
                val composer = composerValue as GroupComposer
                val changed = (changedValue as Number).toInt()
                // Same skip test shape as the padding bodies, but the 4-or-2 bit comes from
                // composer.changed(rowScope).
                if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(rowScope)) 4 else 2) else changed) and 0x5b) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(384300055)
                    var remembered = composer.rememberedValue()
                    val empty = RuntimeConstants.EMPTY
                    // Menu state is remembered once as a mutable false. Later passes get the same
                    // object, so the menu's open flag persists across recompositions.
                    if (remembered === empty) {
                        remembered = RuntimeHelpers.mutableStateOf(false, Sentinel.structuralPolicy)
                        composer.updateRememberedValue(remembered)
                    }
                    val menuState = remembered as MutableValue
                    composer.end(false)
                    val menuExpanded = menuState.getValue() as Boolean
                    composer.startReplaceableGroup(384304589)
                    var rememberedToggle = composer.rememberedValue()
                    if (rememberedToggle === empty) {
                        // The StateToggle(menuState, 7) is also created only on the first pass.
                        // Because menuState is the same object on every pass, the stored toggle
                        // keeps pointing at the live state.
                        rememberedToggle = StateToggle(menuState, 7)
                        composer.updateRememberedValue(rememberedToggle)
                    }
                    val toggleMenu = rememberedToggle as () -> Any?
                    composer.end(false)
                    // MainMenu receives the current open flag and the remembered toggle. Then the
                    // captured composable is invoked with the composer and 6, placed between two
                    // spacers.
                    MainMenu.show(menuExpanded, toggleMenu, null, 0L, composer, 48, 12)
                    // The two spacers both have weight 1 with fill set to true, so free row space
                    // is split evenly. For example, 100 units of leftover width give 50 on each
                    // side of the captured content.
                    Spacers.spacer(composer, rowScope.weight(modifier, 1.0f, true))
                    (value as (Any?, Any?) -> Any?).invoke(composer, 6)
                    Spacers.spacer(composer, rowScope.weight(modifier, 1.0f, true))
                }
                return done
            }
            else -> {
                val flowScope = scope as FlowScope
                val composer = composerValue as GroupComposer
                val changed = (changedValue as Number).toInt()
                // Product grid for any variant outside 0 to 8. It uses the same skip test, with
                // the 4-or-2 bit from composer.changed(flowScope).
                if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(flowScope)) 4 else 2) else changed) and 0x5b) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // This facade is given to every PurchaseAction. Purchase state is read through
                    // a separate consume cast to MainActivity, which throws ClassCastException for
                    // any other facade.
                    val facade = composer.consume(SystemFacadeLocal.local) as SystemFacade
                    composer.startReplaceableGroup(928011708)
                    // captured is a map from product key to ProductDetails, and entries are
                    // visited in the map's own iteration order. A key not in Products.supported is
                    // skipped without opening any group.
                    val products = value as Map<*, *>
                    for (entry in products.entries) {
                        val key = entry.key as String
                        val details = entry.value as ProductDetails
                        if (Products.supported.contains(key)) {
                            composer.startReplaceableGroup(2059605573)
                            // purchaseState is fetched per key inside group 2059605573, so each
                            // supported entry adds the same group shape before its icon is chosen.
                            val purchaseState = ((composer.consume(SystemFacadeLocal.local) as SystemFacade) as MainActivity).purchaseState(key, composer)
                            composer.end(false)
                            // The icon is chosen by key: buy_codex gets the extension icon,
                            // disable_ads gets the do-not-disturb icon, and every other supported
                            // key gets the tag icon. Each is built once and cached in its own
                            // static field.
                            var productIcon: VectorImage?
                            if (key == "buy_codex") {
                                productIcon = ProductIcons.extension
                                if (productIcon == null) {
                                    val builder = VectorImageBuilder("Outlined.Extension", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                                            false, 96)
                                    val fillType = VectorDefaults.defaultFillType
                                    val fill = SolidFill(ColorValue.black)
                                    val path: PathCommands = PathHelpers.startMoveTo(10.5f, 4.5f)
                                    path.curveToRelative(0.28f, 0.0f, 0.5f, 0.22f, 0.5f, 0.5f)
                                    path.verticalLineToRelative(2.0f)
                                    path.horizontalLineToRelative(6.0f)
                                    path.verticalLineToRelative(6.0f)
                                    path.horizontalLineToRelative(2.0f)
                                    path.curveToRelative(0.28f, 0.0f, 0.5f, 0.22f, 0.5f, 0.5f)
                                    path.reflectiveCurveToRelative(-0.22f, 0.5f, -0.5f, 0.5f)
                                    path.horizontalLineToRelative(-2.0f)
                                    path.verticalLineToRelative(6.0f)
                                    path.horizontalLineToRelative(-2.12f)
                                    path.curveToRelative(-0.68f, -1.75f, -2.39f, -3.0f, -4.38f, -3.0f)
                                    path.reflectiveCurveToRelative(-3.7f, 1.25f, -4.38f, 3.0f)
                                    path.horizontalLineTo(4.0f)
                                    path.verticalLineToRelative(-2.12f)
                                    path.curveToRelative(1.75f, -0.68f, 3.0f, -2.39f, 3.0f, -4.38f)
                                    path.curveToRelative(0.0f, -1.99f, -1.24f, -3.7f, -2.99f, -4.38f)
                                    path.lineTo(4.0f, 7.0f)
                                    path.horizontalLineToRelative(6.0f)
                                    path.verticalLineTo(5.0f)
                                    path.curveToRelative(0.0f, -0.28f, 0.22f, -0.5f, 0.5f, -0.5f)
                                    path.moveToRelative(0.0f, -2.0f)
                                    path.curveTo(9.12f, 2.5f, 8.0f, 3.62f, 8.0f, 5.0f)
                                    path.horizontalLineTo(4.0f)
                                    path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                                    path.verticalLineToRelative(3.8f)
                                    path.horizontalLineToRelative(0.29f)
                                    path.curveToRelative(1.49f, 0.0f, 2.7f, 1.21f, 2.7f, 2.7f)
                                    path.reflectiveCurveToRelative(-1.21f, 2.7f, -2.7f, 2.7f)
                                    path.horizontalLineTo(2.0f)
                                    path.verticalLineTo(20.0f)
                                    path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                                    path.horizontalLineToRelative(3.8f)
                                    path.verticalLineToRelative(-0.3f)
                                    path.curveToRelative(0.0f, -1.49f, 1.21f, -2.7f, 2.7f, -2.7f)
                                    path.reflectiveCurveToRelative(2.7f, 1.21f, 2.7f, 2.7f)
                                    path.verticalLineToRelative(0.3f)
                                    path.horizontalLineTo(17.0f)
                                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                                    path.verticalLineToRelative(-4.0f)
                                    path.curveToRelative(1.38f, 0.0f, 2.5f, -1.12f, 2.5f, -2.5f)
                                    path.reflectiveCurveTo(20.38f, 11.0f, 19.0f, 11.0f)
                                    path.verticalLineTo(7.0f)
                                    path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                                    path.horizontalLineToRelative(-4.0f)
                                    path.curveToRelative(0.0f, -1.38f, -1.12f, -2.5f, -2.5f, -2.5f)
                                    path.close()
                                    VectorImageBuilder.addPath(builder, path.nodes, fill, 1.0f, 1.0f)
                                    productIcon = builder.build()
                                    ProductIcons.extension = productIcon
                                }
                            } else if (key == "disable_ads") {
                                productIcon = Glyphs.doNotDisturb
                                if (productIcon == null) {
                                    val builder = VectorImageBuilder("Outlined.DoNotDisturbAlt", 24.0f, 24.0f, 24.0f, 24.0f,
                                            0L, 0, false, 96)
                                    val fillType = VectorDefaults.defaultFillType
                                    val fill = SolidFill(ColorValue.black)
                                    val path: PathCommands = PathHelpers.startMoveTo(12.0f, 2.0f)
                                    path.curveTo(6.5f, 2.0f, 2.0f, 6.5f, 2.0f, 12.0f)
                                    path.reflectiveCurveToRelative(4.5f, 10.0f, 10.0f, 10.0f)
                                    path.reflectiveCurveToRelative(10.0f, -4.5f, 10.0f, -10.0f)
                                    path.reflectiveCurveTo(17.5f, 2.0f, 12.0f, 2.0f)
                                    path.close()
                                    path.moveTo(4.0f, 12.0f)
                                    path.curveToRelative(0.0f, -4.4f, 3.6f, -8.0f, 8.0f, -8.0f)
                                    path.curveToRelative(1.8f, 0.0f, 3.5f, 0.6f, 4.9f, 1.7f)
                                    path.lineTo(5.7f, 16.9f)
                                    path.curveTo(4.6f, 15.5f, 4.0f, 13.8f, 4.0f, 12.0f)
                                    path.close()
                                    path.moveTo(12.0f, 20.0f)
                                    path.curveToRelative(-1.8f, 0.0f, -3.5f, -0.6f, -4.9f, -1.7f)
                                    path.lineTo(18.3f, 7.1f)
                                    path.curveTo(19.4f, 8.5f, 20.0f, 10.2f, 20.0f, 12.0f)
                                    path.curveTo(20.0f, 16.4f, 16.4f, 20.0f, 12.0f, 20.0f)
                                    path.close()
                                    VectorImageBuilder.addPath(builder, path.nodes, fill, 1.0f, 1.0f)
                                    productIcon = builder.build()
                                    Glyphs.doNotDisturb = productIcon
                                }
                            } else {
                                productIcon = TextResources.tag
                                if (productIcon == null) {
                                    val builder = VectorImageBuilder("Outlined.Tag", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                                            96)
                                    val fillType = VectorDefaults.defaultFillType
                                    val fill = SolidFill(ColorValue.black)
                                    val path = PathCommands(4, false)
                                    path.moveTo(20.0f, 10.0f)
                                    path.verticalLineTo(8.0f)
                                    path.horizontalLineToRelative(-4.0f)
                                    path.verticalLineTo(4.0f)
                                    path.horizontalLineToRelative(-2.0f)
                                    path.verticalLineToRelative(4.0f)
                                    path.horizontalLineToRelative(-4.0f)
                                    path.verticalLineTo(4.0f)
                                    path.horizontalLineTo(8.0f)
                                    path.verticalLineToRelative(4.0f)
                                    path.horizontalLineTo(4.0f)
                                    path.verticalLineToRelative(2.0f)
                                    path.horizontalLineToRelative(4.0f)
                                    path.verticalLineToRelative(4.0f)
                                    path.horizontalLineTo(4.0f)
                                    path.verticalLineToRelative(2.0f)
                                    path.horizontalLineToRelative(4.0f)
                                    path.verticalLineToRelative(4.0f)
                                    path.horizontalLineToRelative(2.0f)
                                    path.verticalLineToRelative(-4.0f)
                                    path.horizontalLineToRelative(4.0f)
                                    path.verticalLineToRelative(4.0f)
                                    path.horizontalLineToRelative(2.0f)
                                    path.verticalLineToRelative(-4.0f)
                                    path.horizontalLineToRelative(4.0f)
                                    path.verticalLineToRelative(-2.0f)
                                    path.horizontalLineToRelative(-4.0f)
                                    path.verticalLineToRelative(-4.0f)
                                    path.horizontalLineTo(20.0f)
                                    path.close()
                                    path.moveTo(14.0f, 14.0f)
                                    path.horizontalLineToRelative(-4.0f)
                                    path.verticalLineToRelative(-4.0f)
                                    path.horizontalLineToRelative(4.0f)
                                    path.verticalLineTo(14.0f)
                                    path.close()
                                    VectorImageBuilder.addPath(builder, path.nodes, fill, 1.0f, 1.0f)
                                    productIcon = builder.build()
                                    TextResources.tag = productIcon
                                }
                            }
                            // Each card takes weight 1 in the flow row. Its PurchaseAction is
                            // built from the details, the facade, the key, the purchase state read
                            // for that key, and 1.
                            Products.card(details, productIcon, PurchaseAction(details, facade, key, purchaseState, 1), (flowScope as FlowScopeImpl).weight(modifier, 1.0f, true), composer,
                                    8)
                        }
                    }
                    // Closes group 928011708, which was opened before the loop over the products.
                    composer.end(false)
                    // Pads an odd last row so its card keeps half the width.
                    if (products.size % 2 != 0) {
                        // products.size counts every map entry, including keys skipped by the
                        // supported check. For example, 5 entries give a remainder of 1, so one
                        // more weight-1 spacer is added after the cards.
                        Spacers.spacer(composer, (flowScope as FlowScopeImpl).weight(modifier, 1.0f, true))
                    }
                }
                return done
            }
        }
    }
}
