/*
 * Builds the albums list as a StateFlow of sections keyed by AlbumKey. A change to the device's
 * albums table, the filter or the excluded folders reruns one pipeline. It reads the order, query
 * and direction, collects the ids of albums that still have a track outside the excluded folders,
 * queries the albums and drops the others. It then groups them by first letter, by artist or into
 * one section. Errors become a toast, and collection starts with the first subscriber.
 */
package app.library

import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.banner.MutexStateHolder
import app.media.Album
import app.model.AlbumKey
import app.player.AudioRepository
import app.rollout.MediaUtils
import app.ui.menu.ArtistOrder
import app.ui.menu.GroupMode
import app.ui.menu.GroupModeAlphabetical
import app.ui.menu.GroupModeNone
import app.ui.menu.ItemState
import app.ui.menu.MetaData
import app.ui.menu.SelectionModel
import app.ui.menu.ordered
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The model of the albums list: the device's albums for the current query and order, in one
 * section, by first letter or by artist, without those wholly in excluded folders; an album opens to its tracks (OrdersScreen).
 */
class AlbumViewModel(
    handle: SavedStateHandle,
    val repository: AudioRepository,
    val toaster: MutexStateHolder,
    val preferences: android.content.SharedPreferences,
) : SelectionModel(handle) {

    init {
        setMetaData(MetaData(AlbumKey("Albums"), null, -1, -1L))
    }

    override val actions: List<ItemState> = emptyList()
    override val mainActions: List<ItemState> = actions
    override val orders: List<GroupMode> = listOf(GroupModeNone, GroupModeAlphabetical, ArtistOrder.instance)

    /**
     * The first combine drops the table's change value, so that change only triggers a rerun; with
     * no excluded folders the scan of every track is skipped and every album stays.
     */
    override val data: StateFlow<Map<*, List<Any?>>> =
        repository.observe(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI)
            .combine(filter) { _, filter -> filter }
            .combine(excludedFolders(preferences)) { filter, excluded -> filter to excluded }
            .map { (filter, excluded) ->
                val (order, query, ascending) = filter
                // An album whose tracks all lie in excluded folders is left out.
                val kept = if (excluded.isEmpty()) null
                else MediaUtils.searchSongs(repository.resolver, null, MediaStore.Audio.Media._ID, true)
                    .filterNot { isExcluded(it.data, excluded) }.map { it.albumId }.toSet()
                // The artist order sorts the query by artist, every other order by album title.
                val column = if (order == ArtistOrder.instance) MediaStore.Audio.Albums.ARTIST else MediaStore.Audio.Albums.ALBUM
                // An empty query is passed as null, the same as no query.
                MediaUtils.queryAlbums(repository.resolver, query?.ifEmpty { null }, column, ascending)
                    .filter { kept == null || it.id in kept }
                    .groupBy {
                        AlbumKey(
                            when (order) {
                                // Example: "abbey road" goes under "A"; an empty title goes under
                                // "".
                                GroupModeAlphabetical -> it.title.take(1).uppercase()
                                ArtistOrder.instance -> it.artist
                                else -> ""
                            }
                        )
                    }.ordered()
            }
            .catch { toaster.requestText(it.message ?: "") }
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyMap<AlbumKey, List<Any?>>())

    /**
     * Keyed by title, so two albums of the same title share a key.
     */
    override fun keyOf(item: Any?): String = (item as Album).title

    companion object {
        /**
         * The placeholders name the navigation arguments of this screen's route.
         */
        const val route = "_local_audio_albums/{_key}/{_query}/{_group_by}/{_ascending}/{_view_type}"
    }
}
