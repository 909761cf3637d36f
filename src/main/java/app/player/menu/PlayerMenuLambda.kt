/*
 * Renders the player menu in Jetpack Compose and picks one of two bodies by variant. Variant 0
 * draws a ListTile with a title, a subtitle and a click action bound to a MenuViewModel. Any other
 * variant lays out a Row holding an icon button, then adds a divider and three dropdown items for
 * the audio track, the subtitle track and the lock. The captured p1, p2 and p3 are cast to
 * different types in each variant, so callers must pass the matching types or invoke throws
 * ClassCastException. invoke takes the Composer as its second argument and the change mask as its
 * third, and it returns Unit on both paths.
 */
package app.player.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.MenuDefaults
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.banner.ActionCallback
import app.banner.BannerAdSink
import app.banner.IconContentLambda
import app.banner.LocalActivityFacade
import app.banner.LocalNavController
import app.icons.IconSet
import app.player.MenuViewModel
import app.player.PlayerViewModel
import app.player.TrackUtils
import app.player.controls.IconClickAction
import app.player.controls.StateSetter
import app.settings.compose.PlayerDialogContent
import app.settings.compose.ValueCallback
import app.ui.list.ListTile
import app.ui.menu.DropdownItemContent
import app.ui.menu.ItemClickAction
import app.ui.menu.MenuItemContent
import com.garrilia.media.MainActivity
import icons.caption.ClosedCaptionIcon
import icons.lock.LockIcon
import icons.speaker.SpeakerIcon

/**
 * Composable content of the player menu: variant 0 renders a list item,
 * every other variant renders the dropdown menu content.
 */
class PlayerMenuLambda(p1: Any?, p2: Any?, p3: Any?, variant: Int) : Function3<Any?, Any?, Any?, Any> {
    @JvmField
    val variant: Int
    /**
     * The meaning of these captured arguments depends on variant. For 0, p1 is the title, p2 the
     * subtitle and p3 a MenuViewModel. Otherwise p1 is a PlayerViewModel, p2 a callback function
     * and p3 the MutableState given to every click action.
     */
    @JvmField
    val p1: Any?
    @JvmField
    val p2: Any?
    @JvmField
    val p3: Any?

    init {
        this.variant = variant
        this.p1 = p1
        this.p2 = p2
        this.p3 = p3
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val unit = Unit
        // The captured fields are read through this because invoke's own parameters have the same
        // names and would shadow them; invoke's first parameter is never used.
        val second = this.p2
        val first = this.p1
        val third = this.p3
        when (variant) {
            0 -> {
                // The Composer must be the second invoke argument and the change mask the third;
                // any other order or type throws ClassCastException.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reads the current Android Context from the composition for the click action;
                    // this only happens when the body is not skipped.
                    val context = composer.consume(LocalContext)
                    val viewModel = third as MenuViewModel
                    val subtitle = second as String
                    // Builds the click handler from the view model, the subtitle string and the
                    // context, and passes the final 3 to ItemClickAction unchanged.
                    val onClick = ItemClickAction(viewModel, subtitle, context, 3)
                    // This replace group must be closed by the endReplaceGroup below on every path
                    // through this branch; unbalanced groups corrupt the composition.
                    composer.startReplaceGroup(1521607514)
                    val modifier = Modifier
                    val color = Color.Transparent
                    val title = first as String
                    // Title and subtitle are passed as remembered composable lambdas over
                    // BannerAdSink, the shared leading content comes from PlayerMenuSingletons,
                    // and a third remembered lambda wraps PlayerDialogContent around onClick; the
                    // integers at the end are passed through unchanged.
                    ListTile(
                        rememberComposableLambda(-2114316909, true, BannerAdSink(title, 6), composer),
                        modifier, color, 0L, false, null,
                        rememberComposableLambda(-935103335, true, BannerAdSink(subtitle, 7), composer),
                        null, PlayerMenuSingletons.leadingContent,
                        rememberComposableLambda(1801987100, true, PlayerDialogContent(onClick, 2), composer),
                        null, true, composer, 907542918, 48, 1208
                    )
                    composer.endReplaceGroup()
                }
                // Both branches return Unit, because the composable writes its output into the
                // composer instead of producing a value.
                return unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val verticalAlignment = Alignment.CenterVertically
                    val modifier = Modifier
                    // Measures children in a horizontal row that starts at the leading edge and
                    // centres them vertically; this policy is set on the node created below.
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
                    // Key hash, composition locals and the materialized modifier are gathered
                    // before the node starts, because the Updater calls below write them into that
                    // node.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Stops with an error when the composer's applier is not an Applier, since the
                    // node created next could not be attached.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // On first composition (inserting) a new layout node is created from the
                    // factory, and on recomposition the existing node is reused; in both cases
                    // endNode below must close it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set only applies a value when inserting or when it differs from the
                    // stored one, so an unchanged policy or unchanged locals cost nothing on
                    // recomposition.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash goes through the same remember-and-compare step by hand. For
                    // example, a stored hash of 42 compared with a current 42 skips the apply,
                    // while 42 against 43 updates the slot and the node.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The navigation controller and the activity facade both come from composition
                    // locals and are handed to the icon's click action.
                    val navController = composer.consume(LocalNavController)
                    val key = MenuSettings.menuKey
                    composer.startReplaceGroup(-1092139507)
                    val facadeLocal = LocalActivityFacade
                    // Casts the facade to MainActivity and gets state for MenuSettings.menuKey
                    // through observeAsState; a facade of any other type throws
                    // ClassCastException.
                    val state = (composer.consume(facadeLocal) as MainActivity).observeAsState(key, composer)
                    composer.endReplaceGroup()
                    // Reads the facade again outside the replace group, this time without the
                    // cast, as the value passed to IconClickAction.
                    val facade = composer.consume(facadeLocal)
                    val icon = IconSet.actionIcon()
                    val expanded = third as MutableState<*>
                    val playerViewModel = first as PlayerViewModel
                    // The icon click action bundles navigation, the facade, the player view model,
                    // the observed state and the expanded state.
                    val onIconClick = IconClickAction(navController, facade, playerViewModel, state, expanded)
                    composer.startReplaceableGroup(-1438732126)
                    val tint = Color.Unspecified
                    // IconButton is the only child of the row; its content draws
                    // IconSet.actionIcon with an unspecified tint.
                    IconButton(
                        onIconClick, modifier, true, null,
                        composableLambda(composer, 414397502, true, IconContentLambda(tint, icon, 23)),
                        composer, 24576, 0
                    )
                    composer.endReplaceableGroup()
                    // Closing the node here ends the row, so the divider and the dropdown items
                    // that follow are siblings of the row, not its children.
                    composer.endNode()
                    Divider(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                    // All three dropdown items are enabled only while the player view model
                    // reports isReady.
                    val enabled = playerViewModel.isReady
                    val browser = playerViewModel.browser
                    val tracks = playerViewModel.tracks
                    // With no browser nothing is queried and the audio track is null.
                    // selectedTrack is called with 1 here and with 3 for the subtitle lookup
                    // below.
                    val audioTrack = if (browser != null) {
                        TrackUtils.selectedTrack(1, tracks.value, browser)
                    } else {
                        null
                    }
                    // The elvis operator makes the label Auto both when there is no browser and
                    // when selectedTrack returns null.
                    val audioLabel = audioTrack?.name ?: "Auto"
                    // The speaker vector is built only when SpeakerIcon.cached is still null and
                    // is stored there, so later compositions reuse the same ImageVector instead of
                    // rebuilding the path.
                    var speaker = SpeakerIcon.cached
                    if (speaker == null) {
                        // The icon is 24 by 24 dp with a 24 by 24 viewport, so one path unit maps
                        // to one dp.
                        val builder = ImageVector.Builder("Outlined.Speaker", 24.dp, 24.dp, 24.0f, 24.0f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        path.moveTo(17.0f, 2.0f)
                        path.lineTo(7.0f, 2.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(16.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 1.99f, 2.0f, 1.99f)
                        path.lineTo(17.0f, 22.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(19.0f, 4.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        path.moveTo(7.0f, 20.0f)
                        path.lineTo(7.0f, 4.0f)
                        path.horizontalLineToRelative(10.0f)
                        path.verticalLineToRelative(16.0f)
                        path.lineTo(7.0f, 20.0f)
                        path.close()
                        path.moveTo(12.0f, 9.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.89f, 2.0f, 2.0f, 2.0f)
                        path.close()
                        path.moveTo(12.0f, 11.0f)
                        path.curveToRelative(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f)
                        path.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f)
                        path.reflectiveCurveToRelative(4.0f, -1.79f, 4.0f, -4.0f)
                        path.reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f)
                        path.close()
                        path.moveTo(12.0f, 17.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                        path.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                        path.close()
                        builder.addPath(path.nodes, fill = fill, fillAlpha = 1.0f, strokeAlpha = 1.0f)
                        speaker = builder.build()
                        SpeakerIcon.cached = speaker
                    }
                    // rememberVectorPainter keeps one painter for this vector across
                    // recompositions.
                    val speakerPainter = rememberVectorPainter(speaker, composer)
                    composer.startReplaceGroup(-1085791712)
                    // The speaker click handler is remembered. It is created only while the slot
                    // still holds Composer.Empty, which means on first composition, and it is
                    // reused afterwards because expanded is not checked for changes.
                    var onSpeakerClick = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (onSpeakerClick == empty) {
                        onSpeakerClick = StateSetter(expanded, 3)
                        composer.updateRememberedValue(onSpeakerClick)
                    }
                    // This unchecked cast relies on the slot only ever holding the StateSetter
                    // stored above.
                    val speakerAction = onSpeakerClick as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceableGroup(-1829195608)
                    val contentPadding = MenuDefaults.DropdownMenuItemContentPadding
                    // Each dropdown item shows a painter and a label through MenuItemContent; here
                    // the label is the selected audio track name or Auto.
                    DropdownMenuItem(
                        speakerAction, modifier, enabled, contentPadding, null,
                        composableLambda(composer, 281684363, true, MenuItemContent(speakerPainter, audioLabel, 5)),
                        composer, 196614, 0
                    )
                    composer.endReplaceableGroup()
                    val subtitleBrowser = playerViewModel.browser
                    // Same lookup as for audio, but with 3 and with the browser read again from
                    // the view model.
                    val subtitleTrack = if (subtitleBrowser != null) {
                        TrackUtils.selectedTrack(3, tracks.value, subtitleBrowser)
                    } else {
                        null
                    }
                    // As with audio, the label is Off both when there is no browser and when no
                    // track is selected.
                    val subtitleLabel = subtitleTrack?.name ?: "Off"
                    // Built once and cached in ClosedCaptionIcon.cached, like the speaker icon.
                    var closedCaption = ClosedCaptionIcon.cached
                    if (closedCaption == null) {
                        val builder = ImageVector.Builder("Outlined.ClosedCaption", 24.dp, 24.dp, 24.0f, 24.0f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        path.moveTo(19.0f, 4.0f)
                        path.lineTo(5.0f, 4.0f)
                        path.curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(12.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(21.0f, 6.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        path.moveTo(19.0f, 18.0f)
                        path.lineTo(5.0f, 18.0f)
                        path.lineTo(5.0f, 6.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.verticalLineToRelative(12.0f)
                        path.close()
                        path.moveTo(7.0f, 15.0f)
                        path.horizontalLineToRelative(3.0f)
                        path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.verticalLineToRelative(-1.0f)
                        path.lineTo(9.5f, 13.0f)
                        path.verticalLineToRelative(0.5f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(-3.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(0.5f)
                        path.lineTo(11.0f, 11.0f)
                        path.verticalLineToRelative(-1.0f)
                        path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        path.lineTo(7.0f, 9.0f)
                        path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.verticalLineToRelative(4.0f)
                        path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.close()
                        path.moveTo(14.0f, 15.0f)
                        path.horizontalLineToRelative(3.0f)
                        path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.verticalLineToRelative(-1.0f)
                        path.horizontalLineToRelative(-1.5f)
                        path.verticalLineToRelative(0.5f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(-3.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(0.5f)
                        path.lineTo(18.0f, 11.0f)
                        path.verticalLineToRelative(-1.0f)
                        path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        path.horizontalLineToRelative(-3.0f)
                        path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.verticalLineToRelative(4.0f)
                        path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.close()
                        builder.addPath(path.nodes, fill = fill, fillAlpha = 1.0f, strokeAlpha = 1.0f)
                        closedCaption = builder.build()
                        ClosedCaptionIcon.cached = closedCaption
                    }
                    val captionPainter = rememberVectorPainter(closedCaption, composer)
                    // Same remembered-handler pattern as the speaker item, inside its own replace
                    // group so each handler keeps a separate slot.
                    composer.startReplaceGroup(-1085779168)
                    var onCaptionClick = composer.rememberedValue()
                    if (onCaptionClick == empty) {
                        onCaptionClick = StateSetter(expanded, 4)
                        composer.updateRememberedValue(onCaptionClick)
                    }
                    val captionAction = onCaptionClick as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceableGroup(-1829195608)
                    // Uses the same content padding and enabled flag as the audio item; the label
                    // shows the selected subtitle track or Off.
                    DropdownMenuItem(
                        captionAction, modifier, enabled, contentPadding, null,
                        composableLambda(composer, 281684363, true, MenuItemContent(captionPainter, subtitleLabel, 6)),
                        composer, 196614, 0
                    )
                    composer.endReplaceableGroup()
                    // The lock vector is built on first use and cached in LockIcon.cached, like
                    // the other two icons.
                    var lock = LockIcon.cached
                    if (lock == null) {
                        val builder = ImageVector.Builder("Outlined.Lock", 24.dp, 24.dp, 24.0f, 24.0f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        path.moveTo(18.0f, 8.0f)
                        path.horizontalLineToRelative(-1.0f)
                        path.lineTo(17.0f, 6.0f)
                        path.curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
                        path.reflectiveCurveTo(7.0f, 3.24f, 7.0f, 6.0f)
                        path.verticalLineToRelative(2.0f)
                        path.lineTo(6.0f, 8.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(10.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(12.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(20.0f, 10.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        path.moveTo(9.0f, 6.0f)
                        path.curveToRelative(0.0f, -1.66f, 1.34f, -3.0f, 3.0f, -3.0f)
                        path.reflectiveCurveToRelative(3.0f, 1.34f, 3.0f, 3.0f)
                        path.verticalLineToRelative(2.0f)
                        path.lineTo(9.0f, 8.0f)
                        path.lineTo(9.0f, 6.0f)
                        path.close()
                        path.moveTo(18.0f, 20.0f)
                        path.lineTo(6.0f, 20.0f)
                        path.lineTo(6.0f, 10.0f)
                        path.horizontalLineToRelative(12.0f)
                        path.verticalLineToRelative(10.0f)
                        path.close()
                        path.moveTo(12.0f, 17.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.close()
                        builder.addPath(path.nodes, fill = fill, fillAlpha = 1.0f, strokeAlpha = 1.0f)
                        lock = builder.build()
                        LockIcon.cached = lock
                    }
                    val lockPainter = rememberVectorPainter(lock, composer)
                    composer.startReplaceGroup(-1085763511)
                    // Unlike the other handlers, the lock handler depends on the callback from p2.
                    // composer.changed makes it rebuild whenever a different callback is passed
                    // in, and otherwise it is reused.
                    val callback = second as Function1<*, *>
                    val callbackChanged = composer.changed(callback)
                    var onLockClick = composer.rememberedValue()
                    if (callbackChanged || onLockClick == empty) {
                        // The callback must also be a ValueCallback, or this cast throws
                        // ClassCastException when the handler is built.
                        onLockClick = ActionCallback(callback as ValueCallback, expanded, 21)
                        composer.updateRememberedValue(onLockClick)
                    }
                    val lockAction = onLockClick as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceableGroup(-1829195608)
                    // The lock item gets no text label, only the lock painter, through
                    // DropdownItemContent.
                    DropdownMenuItem(
                        lockAction, modifier, enabled, contentPadding, null,
                        composableLambda(composer, 281684363, true, DropdownItemContent(lockPainter, 1)),
                        composer, 196608, 0
                    )
                    composer.endReplaceableGroup()
                }
                return unit
            }
        }
    }
}
