/*
 * Composes the body of a track-selection dropdown for one of two variants. Each variant first
 * emits a fixed entry with a remembered DefaultTrackAction as its click and a DropdownItemContent
 * label. It then asks TrackUtils for options built from the current state.subtitle snapshot and
 * the player's MediaBrowser. One menu item per option follows, each with a TrackSelectAction and a
 * ButtonContent label, and all actions share the constructor's expanded state.
 */
package app.layout.constraints

import app.banner.ButtonContent
import app.lambdas.ComposableLambdas
import app.material.MenuDefaults
import app.material.ScaffoldCompat
import app.player.PlayerSnapshot
import app.player.PlayerViewModel
import app.player.TrackUtils
import app.runtime.Composer
import app.runtime.MutableIntState
import app.runtime.SlotMarkers
import app.scope.ColumnScope

import androidx.compose.ui.Modifier
import androidx.media3.session.MediaBrowser

// Menu entries: a first fixed entry, then one entry per track option of the variant's track type.
class DropdownMenuContent(val state: PlayerViewModel, val expanded: MutableIntState,
                          val variant: Int) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // If the masked change bits equal 16 and the composer is skipping, the whole body,
                // option list included, is skipped.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1085885795)
                    val stateChanged = composer.changed(state)
                    // The remembered slot is read before deciding, so the cached action is reused
                    // when nothing it depends on changed.
                    var action = composer.rememberedValue()
                    // The click action is remembered until the state object changes.
                    if (stateChanged || action === SlotMarkers.empty) {
                        // Variant 0 pairs DefaultTrackAction 5 with the "Auto" label. The other
                        // branch pairs 6 with "Off".
                        action = DefaultTrackAction(state, expanded, 5)
                        composer.updateRememberedValue(action)
                    }
                    // The remembered value is cast back to a click action and must be the
                    // Function0 stored just above.
                    val onClick = action as Function0<Unit>
                    composer.endGroup(false)
                    composer.startReplaceableGroup(-1829195608)
                    // The same Modifier instance is shared by the fixed entry and every option
                    // entry.
                    val modifier = Modifier
                    ScaffoldCompat.menuItem(onClick, modifier, true, MenuDefaults.itemPadding, null,
                        ComposableLambdas.composableLambda(composer, 281684363, DropdownItemContent(3, 0)), composer,
                        196608, 0)
                    composer.endGroup(false)
                    val browser: MediaBrowser = state.browser
                    // The snapshot is read during composition, and the cast throws if it is not a
                    // PlayerSnapshot. An empty option list leaves only the fixed entry.
                    TrackUtils.getTrackOptions(1, state.subtitle.value as PlayerSnapshot, browser).forEach {
                        val label = it.label
                        // Unlike the fixed entry, option actions are not remembered, so a new
                        // TrackSelectAction is built on every composition.
                        val onItemClick = TrackSelectAction(state, it, expanded, 0)
                        // Every option item uses the same group key, so items are matched only by
                        // their position. A change in option order shifts which slots they reuse.
                        composer.startReplaceableGroup(-1829195608)
                        ScaffoldCompat.menuItem(onItemClick, modifier, true, MenuDefaults.itemPadding, null,
                            ComposableLambdas.composableLambda(composer, 281684363, ButtonContent(6, label)), composer,
                            196608, 0)
                        composer.endGroup(false)
                    }
                }
            }
            else -> {
                // Any variant other than 0 uses option kind 3, TrackSelectAction variant 1 and
                // ButtonContent 7.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1085860032)
                    val stateChanged = composer.changed(state)
                    var action = composer.rememberedValue()
                    if (stateChanged || action === SlotMarkers.empty) {
                        action = DefaultTrackAction(state, expanded, 6)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<Unit>
                    composer.endGroup(false)
                    composer.startReplaceableGroup(-1829195608)
                    val modifier = Modifier
                    ScaffoldCompat.menuItem(onClick, modifier, true, MenuDefaults.itemPadding, null,
                        ComposableLambdas.composableLambda(composer, 281684363, DropdownItemContent(3, 1)), composer,
                        196608, 0)
                    composer.endGroup(false)
                    val browser: MediaBrowser = state.browser
                    TrackUtils.getTrackOptions(3, state.subtitle.value as PlayerSnapshot, browser).forEach {
                        val label = it.label
                        val onItemClick = TrackSelectAction(state, it, expanded, 1)
                        composer.startReplaceableGroup(-1829195608)
                        ScaffoldCompat.menuItem(onItemClick, modifier, true, MenuDefaults.itemPadding, null,
                            ComposableLambdas.composableLambda(composer, 281684363, ButtonContent(7, label)), composer,
                            196608, 0)
                        composer.endGroup(false)
                    }
                }
            }
        }
    }
}
