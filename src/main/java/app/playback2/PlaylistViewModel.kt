/*
 * Keeps the playlist screen's state on top of SelectionModel. It combines the model's filter with
 * the repository's playlist flow through filterPlaylists into a map of grouped items. It also
 * supplies the actions, orderings and key function the base model uses. Selection keys are
 * playlist ids as strings, which the delete and rename extensions read back.
 */
package app.playback2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.banner.MutexStateHolder
import app.player.AudioRepository
import app.playback.RemoteSource
import app.ui.menu.AddToPlaylistAction
import app.ui.menu.DeleteAction
import app.ui.menu.EditAction
import app.ui.menu.GroupMode
import app.ui.menu.GroupModeAlphabetical
import app.ui.menu.GroupModeNone
import app.ui.menu.ItemState
import app.ui.menu.MetaData
import app.ui.menu.SelectionModel
import app.ui.menu.ordered
import app.media.Playlist
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class PlaylistViewModel(
    handle: SavedStateHandle,
    val repository: AudioRepository,
    val toaster: MutexStateHolder,
    remote: RemoteSource
): SelectionModel(handle) {

    init {
        setMetaData(MetaData(GroupKey("Playlists"), null, -1, -1))
    }

    override val actions = listOf(DeleteAction.instance, EditAction.instance)

    /**
     * Recomputes whenever the filter or the stored playlists change. Eager sharing starts
     * collection at once, and the map stays empty until the first result.
     */
    override val data: StateFlow<Map<*, List<Any?>>> = filter.combine(repository.playlistsFlow){ param, playlists ->
        filterPlaylists(param,playlists).ordered()
    }.stateIn(
        scope = viewModelScope,
        initialValue = emptyMap(),
        started = SharingStarted.Eagerly
    )

    /**
     * The id string becomes the selection key, which is why the delete and rename code casts
     * selected entries to String.
     */
    override fun keyOf(item: Any?) = (item as Playlist).id.toString()

    override val orders = listOf(GroupModeNone, GroupModeAlphabetical)
    override val mainActions: List<ItemState> = listOf(AddToPlaylistAction.instance)

    companion object{
        // The route template's placeholders name the key, query, grouping, order and view type
        // arguments.
        const val route = "_local_playlists/{_key}/{_query}/{_group_by}/{_ascending}/{_view_type}"
    }
}
