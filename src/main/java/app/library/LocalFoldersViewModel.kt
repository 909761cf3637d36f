/*
 * Supplies the local folder list as a state flow built from several steps. Folder paths come from
 * the external audio collection, minus the EXCLUDED_FOLDERS preference, and are then narrowed and
 * sorted by the selection model's filter and grouped by initial letter. A change to that
 * preference re-runs the combine steps with the last queried folders.
 */
package app.library

import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.player.AudioRepository
import app.ui.menu.GroupModeAlphabetical
import app.ui.menu.GroupModeNone
import app.ui.menu.GroupMode
import app.ui.menu.MetaData
import app.ui.menu.SelectionModel
import app.banner.MutexStateHolder
import android.content.SharedPreferences
import app.model.FolderKey
import app.ui.menu.ItemState
import app.ui.menu.ordered
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import prefs.value
import settings.Settings
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class LocalFoldersViewModel(
    handle: SavedStateHandle,
    val repository: AudioRepository,
    val toaster: MutexStateHolder,
    val preferences: SharedPreferences
) : SelectionModel(handle) {

    init {
        setMetaData(MetaData(FolderKey("Folders"), null, -1, -1L))
    }

    val folders = emptyList<BasePath>()

    private val _sortOptions = listOf(GroupModeNone, GroupModeAlphabetical)
    override val orders: List<GroupMode>
    get() = _sortOptions

    private val _filterOptions = folders
    val filterOptions: List<BasePath>
        get() = _filterOptions

    val visibleFolders: List<BasePath>
        get() = folders

    // Folders of the external audio collection, filtered and grouped by the current filter.
    override val actions: List<ItemState> = emptyList()
    override val mainActions: List<ItemState> = actions

    /** The excluded folders (full paths), again on each change of the preference. */
    private val excluded = callbackFlow {
        // The listener uses trySend because it is a plain callback, not a suspending context, and
        // it ignores changes to other keys.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, name ->
            if (name == Settings.EXCLUDED_FOLDERS.name) trySend(prefs.value(Settings.EXCLUDED_FOLDERS).orEmpty())
        }
        // The current set is emitted first, so combine has an excluded value before any change,
        // and a missing set becomes empty.
        send(preferences.value(Settings.EXCLUDED_FOLDERS).orEmpty())
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * Any upstream exception is replaced by a single empty map, which ends the flow.
     * SharingStarted.Lazily starts collecting on the first subscriber and keeps collecting until
     * viewModelScope is cancelled.
     */
    override val data: StateFlow<Map<FolderKey, List<String>>> =
        repository.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
            .combine(excluded) { folders, excluded -> folders - excluded }
            .combine(filter) { folders, filter -> folders to filter }
            .map { (folders, filter) ->
                val (_, query, ascending) = filter
                // For example, query "ro" with ascending true turns ["/m/rock", "/m/Retro",
                // "/m/Jazz"] into "/m/Retro", "/m/rock", because contains ignores case but
                // sorted() puts uppercase first. Both paths are then grouped under key "R".
                folders
                    .filter { query == null || it.contains(query, ignoreCase = true) }
                    .let { if (ascending) it.sorted() else it.sortedDescending() }
                    .groupBy { FolderKey(it.substringAfterLast('/').take(1).uppercase()) }.ordered()
            }
            .catch { emit(emptyMap()) }
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyMap())

    companion object {
        val route = "_local_folders" + "/{_key}/{_query}/{_group_by}/{_ascending}/{_view_type}"
    }
}
