/*
 * Supplies the artists listing for a selection-based screen as a map from artist key to its items,
 * kept fresh from the media store. The map is recomputed each time the external artists table
 * reports a change or the filter changes, then sorted by ordered(). It is exposed as a state flow
 * that starts on first collection and begins as an empty map. Failures are shown through the
 * toaster instead of being thrown to the collector.
 */
package app.library

import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.banner.MutexStateHolder
import app.model.ArtistKey
import app.player.PlaybackController
import app.rollout.MediaUtils
import app.player.AudioRepository
import app.ui.menu.GroupMode
import app.ui.menu.GroupModeAlphabetical
import app.ui.menu.GroupModeNone
import app.ui.menu.ItemState
import app.ui.menu.MetaData
import app.ui.menu.SelectionModel
import app.ui.menu.ordered
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class ArtistsViewModel(
    handle: SavedStateHandle,
    private val repository: AudioRepository,
    val toaster: MutexStateHolder,
    remote: PlaybackController
) : SelectionModel(handle) {
    init {
        setMetaData(MetaData(ArtistKey("Artists"), null, -1, -1L))
    }

    override val actions: List<ItemState> = emptyList()

    override val orders: List<GroupMode> = listOf(GroupModeNone, GroupModeAlphabetical)

    override val mainActions: List<ItemState> = actions

    // Re-queries whenever the artists table changes or the filter is updated.
    override val data = repository.observe(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI)
        .combine(filter) { _, filter -> filter }
        .map { filter -> repository.findArtists(filter).ordered() }
        .catch { toaster.requestText(it.message ?: "") }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyMap<ArtistKey, List<Any?>>())

    companion object {
        // Its five braces are navigation arguments, filled as path segments: key, query, grouping,
        // sort direction and view type.
        const val route = "_local_audio_artists/{_key}/{_query}/{_group_by}/{_ascending}/{_view_type}"
    }
}
