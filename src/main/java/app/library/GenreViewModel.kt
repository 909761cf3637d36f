/*
 * Builds the genres list as a StateFlow of sections keyed by GenreKey. A change to the tracks
 * table, the filter or the excluded folders reruns the pipeline. It queries the matching genres
 * sorted by name, counts each genre's tracks outside the excluded folders and drops genres with
 * none. It then groups them by first letter or into one section. Errors become a toast; collection
 * starts with the first subscriber.
 */
package app.library

import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.banner.MutexStateHolder
import app.model.GenreKey
import app.player.AudioRepository
import app.rollout.MediaUtils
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
 * The model of the genres list: the device's genres, each with the number of its tracks outside the excluded folders, for the
 * current query and order; a genre opens to its tracks (TrackSummaryItems).
 */
class GenreViewModel(
    handle: SavedStateHandle,
    val repository: AudioRepository,
    val toaster: MutexStateHolder,
    val preferences: android.content.SharedPreferences,
) : SelectionModel(handle) {

    init {
        setMetaData(MetaData(GenreKey("Genres"), null, -1, -1L))
    }

    override val actions: List<ItemState> = emptyList()
    override val mainActions: List<ItemState> = actions
    override val orders: List<GroupMode> = listOf(GroupModeNone, GroupModeAlphabetical)

    /**
     * It watches the tracks table, so a change to any track recounts the genres.
     */
    override val data: StateFlow<Map<*, List<Any?>>> =
        repository.observe(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
            .combine(filter) { _, filter -> filter }
            .combine(excludedFolders(preferences)) { filter, excluded -> filter to excluded }
            .map { (filter, excluded) ->
                val (order, query, ascending) = filter
                val resolver = repository.resolver
                // One query for the genres, then one per genre: 20 genres cost 21 queries per
                // rerun.
                MediaUtils.queryGenres(resolver, query?.ifEmpty { null }, MediaStore.Audio.Genres.NAME, ascending)
                    .map { genre ->
                        val tracks = MediaUtils.queryGenreSongs(resolver, genre.name, null, MediaStore.Audio.Media._ID, true)
                        // Example: 5 tracks with 2 in excluded folders gives 3; even with no
                        // excluded folders, a genre with no tracks is left out.
                        genre.copy(cardinality = tracks.count { !isExcluded(it.data, excluded) })
                    }
                    // A genre whose tracks all lie in excluded folders is left out.
                    .filter { it.cardinality > 0 }
                    .groupBy { GenreKey(if (order == GroupModeAlphabetical) it.name.take(1).uppercase() else "") }.ordered()
            }
            .catch { toaster.requestText(it.message ?: "") }
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyMap<GenreKey, List<Any?>>())

    override fun keyOf(item: Any?): String = (item as app.media.Genre).name

    companion object {
        /**
         * The placeholders name this screen's navigation arguments.
         */
        const val route = "_local_genres/{_key}/{_query}/{_group_by}/{_ascending}/{_view_type}"
    }
}
