/*
 * Runs one of six click handlers chosen by kind, and each one casts the three untyped slots to the
 * types it needs, so a wrong type throws ClassCastException only when the click fires. The
 * branches that load or play content launch that work in a view model's viewModelScope and return
 * at once, without waiting for it.
 */
package app.ui.menu

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import app.banner.BannerAdSink
import app.core.setExpandedIndex
import app.core.setPlayerExpanded
import app.library.CheckoutViewModel
import app.media.Audio
import app.player.AppViewModel
import app.player.PlayerViewModel
import app.player.ProjectViewModel
import app.player.menu.MenuState
import app.player.openPlaylist
import app.player.playMediaItem
import app.player.refreshProject
import com.garrilia.media.MainActivity
import kotlinx.coroutines.launch

// Several click callbacks share this class; [kind] selects the one that runs.
class ActionCallback(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val resolver = firstArg as SelectionModel
                val group = secondArg as GroupMode
                val showOrderMenu = thirdArg as MutableState<Boolean>
                resolver.filter(order = group)
                showOrderMenu.value = false
            }
            1 -> {
                val selected = firstArg as List<Audio>
                val viewModel = secondArg as CheckoutViewModel
                val audio = thirdArg as Audio
                // While any item is selected, a tap is passed to select with the item's id as
                // text. With nothing selected, the same tap opens the item and turns editing off.
                if (selected.isNotEmpty()) {
                    viewModel.select(audio.id.toString())
                } else {
                    viewModel.open(audio.id.toString())
                    viewModel.setEditing(false)
                }
            }
            2 -> {
                val state = firstArg as ProjectViewModel
                val ctx = secondArg as Context
                val facade = thirdArg as BannerAdSink
                // The ad is hidden right away, without waiting for the launched refresh. The sink
                // must be the activity class, or the cast throws.
                state.viewModelScope.launch { refreshProject(state, ctx) }
                (facade as MainActivity).setAdVisible(false)
            }
            3 -> {
                val state = firstArg as MenuState
                val path = secondArg as String
                val ctx = thirdArg as Context
                // The menu state must also be an AppViewModel, because the playlist is opened in
                // that view model's scope.
                val appViewModel = state as AppViewModel
                appViewModel.viewModelScope.launch { openPlaylist(appViewModel, path, ctx) }
            }
            4 -> {
                val onRequest = firstArg as (Int) -> Boolean
                val state = secondArg as PlayerViewModel
                val expanded = thirdArg as MutableIntState
                // If onRequest(1) returns true, the player is left as it is. Otherwise slot 1 is
                // marked expanded and the player is expanded.
                if (!onRequest(1)) {
                    setExpandedIndex(expanded, 1)
                    setPlayerExpanded(state, true)
                }
            }
            else -> {
                val resolver = firstArg as PlayerViewModel
                val context = secondArg as Context
                val item = thirdArg as MediaItem
                // The item's request metadata must carry a media URI; if it is null, the !! throws
                // before anything is launched.
                val mediaUri = item.requestMetadata.mediaUri!!
                resolver.viewModelScope.launch { playMediaItem(resolver, mediaUri, context) }
            }
        }
    }
}
