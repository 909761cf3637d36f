/*
 * Holds the state of a track list and runs its actions. The route's _type and _key pick which
 * tracks are listed. data reruns querySongs whenever the tracks table, the filter or the excluded
 * folders change, refreshes the header metadata (count, latest date, artwork) and groups the
 * tracks into sections by the chosen order. Actions target the focused track when one is set, else
 * the selection, and are launched in viewModelScope, most by handing this model to a job or action
 * object. The favourites playlist is found or created by name on each like toggle.
 */
package app.library

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.vector.ImageVector
import android.provider.MediaStore
import android.text.format.DateUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.banner.MutexStateHolder
import app.media.Audio
import app.media.Member
import app.media.Playlist
import app.model.TrackKey
import com.garrilia.media.core.playback.Playback
import app.player.AudioRepository
import app.player.PlaybackController
import app.rollout.MediaUtils
import app.ui.menu.ADD_TO_PLAYLIST
import app.ui.menu.ADD_TO_QUEUE
import app.ui.menu.AlbumOrder
import app.ui.menu.ArtistOrder
import app.ui.menu.DELETE
import app.ui.menu.DateModifiedOrder
import app.ui.menu.DurationSortOrder
import app.ui.menu.EDIT
import app.ui.menu.GO_TO_ALBUM
import app.ui.menu.GO_TO_ARTIST
import app.ui.menu.GroupMode
import app.ui.menu.GroupModeAlphabetical
import app.ui.menu.GroupModeNone
import app.ui.menu.ItemState
import app.ui.menu.MetaData
import app.ui.menu.PLAY
import app.ui.menu.PROPERTIES
import app.ui.menu.SELECT_ALL
import app.ui.menu.SHARE
import app.ui.menu.SHUFFLE
import app.ui.menu.SelectionModel
import app.ui.menu.TitleOrder
import app.ui.menu.ordered
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import prefs.value
import settings.Settings

/**
 * The model of the all-tracks list: the device's tracks (outside the excluded folders) for the
 * current query and order, grouped into sections, and the track actions on the selection or on the
 * one track whose menu is open ([focused]). The callers also know it as AudiosViewModel.
 */
class LibraryViewModel(
    handle: SavedStateHandle,
    val repository: AudioRepository,
    val toaster: MutexStateHolder,
    val playbackController: PlaybackController,
    val preferences: SharedPreferences,
) : SelectionModel(handle) {

    init {
        // A missing key or the "@null" placeholder titles the list "Audios".
        setMetaData(MetaData(TrackKey(handle.get<String>("_key")?.takeUnless { it == "@null" } ?: "Audios"), null, -1, -1L))
    }

    /** The id of the track whose menu is open; "" when the actions apply to the selection. */
    var focused: String by mutableStateOf("")

    /**
     * All three names return focused.
     */
    fun targetId(): String = focused
    fun currentTrackId(): String = focused
    fun currentId(): String = focused

    fun clearSelection() = clear()

    /**
     * Which tracks the list holds (the route's `_type`): "_album", "_artist", "_genre" or "_folder" for
     * those of the album, artist, genre or folder named [listKey] (the route's `_key`); else every track.
     */
    val listType: String = handle.get<String>("_type") ?: "_every"
    val listKey: String? = handle.get<String>("_key")?.takeUnless { it == "@null" }

    /** The ids of the liked tracks (the members of the favourites playlist). */
    val favourites: Flow<List<String>> = repository.playlists.observe(Playback.FAVOURITE_ID).map { members -> members.map { it.id } }

    /** Plays the list from its track at [index], or (-1) from the focused track, else the selection. */
    fun play(index: Int) {
        // The index counts across the sections flattened in shown order: with A = [a1, a2] and B =
        // [b1], index 2 focuses b1. focused stays set afterwards.
        if (index >= 0) focused = keyOf(data.value.values.flatten().getOrNull(index))
        play(false)
    }

    /** Likes the focused track (else the selection) when it is not liked yet, else unlikes it. */
    fun toggleLike() = viewModelScope.launch {
        // A focused track wins over the selection; with neither, the loop does nothing.
        val ids = if (focused.isNotBlank()) listOf(focused) else selected.toList()
        val dao = repository.playlists
        // Created on first use; the result of insert serves as the new playlist's id.
        val playlistId = dao.findPlaylistByName(Playback.FAVOURITE_ID)?.id ?: dao.insert(Playlist(Playback.FAVOURITE_ID))
        for (id in ids) {
            // Ids that are not numbers, or whose track the library no longer has, are skipped.
            val audio = MediaUtils.findAudio(repository.resolver, id.toLongOrNull() ?: continue) ?: continue
            val uri = MediaUtils.songUri(audio).toString()
            // Membership is tested by the track's content uri, so each track toggles alone: a
            // liked one is removed, any other is inserted at the order getStartOrder gives.
            if (dao.findMember(playlistId, uri) != null) dao.delete(playlistId, uri)
            else dao.insert(Member(playlistId, id, dao.getStartOrder(playlistId), uri, audio.name, audio.artist, MediaUtils.albumArtUri(audio).toString()))
        }
    }

    /** Opens the tracks of the focused track's album, artist; or the tag editor on it. */
    fun goToAlbum(navigator: androidx.navigation.NavHostController) = viewModelScope.launch { AlbumFilterAction(this@LibraryViewModel, navigator).invoke() }
    /**
     * These and the other launchers return their Job; the work is cancelled with viewModelScope.
     */
    fun goToArtist(navigator: androidx.navigation.NavHostController) = viewModelScope.launch { ArtistFilterAction(this@LibraryViewModel, navigator).invoke() }
    fun edit(navigator: androidx.navigation.NavHostController) = viewModelScope.launch { TagEditorOpenAction(this@LibraryViewModel, navigator).invoke() }

    /**
     * Each order also sets the sort column (columnOf) and the section headers (headerOf).
     */
    override val orders: List<GroupMode> = listOf(
        GroupModeNone, GroupModeAlphabetical, AlbumOrder.instance, ArtistOrder.instance, DateModifiedOrder.instance,
        DurationSortOrder
    )

    /**
     * The full menu of one track; actions() trims it for the bars.
     */
    override val actions: List<ItemState> =
        listOf(PLAY, ADD_TO_QUEUE, ADD_TO_PLAYLIST, SHARE, GO_TO_ALBUM, GO_TO_ARTIST, PROPERTIES, EDIT, DELETE, SELECT_ALL)

    /** The bars leave out the actions on one track alone (its own menu's), as they act on no selection. */
    override fun actions(): List<ItemState> = actions - setOf(GO_TO_ALBUM, GO_TO_ARTIST, PROPERTIES, EDIT)

    override val mainActions: List<ItemState> = listOf(SHUFFLE, PLAY)

    /** The excluded folders (full paths), again on each change of the preference. */
    private val excluded: Flow<Set<String>> = callbackFlow {
        // Works like excludedFolders(): the set is sent once at start and again on each change of
        // its key; the listener is removed when collection stops.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, name ->
            if (name == Settings.EXCLUDED_FOLDERS.name) trySend(prefs.value(Settings.EXCLUDED_FOLDERS).orEmpty())
        }
        // The first send lets combine start, as it waits for a value from each flow.
        send(preferences.value(Settings.EXCLUDED_FOLDERS).orEmpty())
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /** The tracks of the list ([listType]) whose title holds [query], sorted by the column [sortOrder], without the excluded folders'. */
    suspend fun querySongs(sortOrder: String, ascending: Boolean, query: String?): List<Audio> {
        // Read afresh on each call, so the set used is the preference's current value, not the one
        // excluded last sent.
        val blocked = preferences.value(Settings.EXCLUDED_FOLDERS).orEmpty()
        val resolver = repository.resolver
        val search = query?.ifEmpty { null }
        val key = listKey ?: ""
        // An unknown or missing _type lists every track through searchSongs.
        return when (listType) {
            "_album" -> MediaUtils.querySongsByAlbum(resolver, key, search, sortOrder, ascending)
            "_artist" -> MediaUtils.querySongsByArtist(resolver, key, search, sortOrder, ascending)
            "_genre" -> MediaUtils.queryGenreSongs(resolver, key, search, sortOrder, ascending)
            "_folder" -> MediaUtils.querySongsInPath(resolver, key, search, sortOrder, ascending)
            else -> MediaUtils.searchSongs(resolver, search, sortOrder, ascending)
        }
            .filter { audio -> audio.data.substringBeforeLast('/') !in blocked }
    }

    /**
     * Example: DurationSortOrder sorts by DURATION; GroupModeNone and GroupModeAlphabetical fall
     * back to TITLE.
     */
    private fun columnOf(order: GroupMode): String = when (order) {
        AlbumOrder.instance -> MediaStore.Audio.Media.ALBUM
        ArtistOrder.instance -> MediaStore.Audio.Media.ARTIST
        DateModifiedOrder.instance -> MediaStore.Audio.Media.DATE_MODIFIED
        DurationSortOrder -> MediaStore.Audio.Media.DURATION
        else -> MediaStore.Audio.Media.TITLE
    }

    /**
     * dateModified is in seconds, hence the * 1000 for the millisecond span. Orders without a
     * header put every track in one section titled "".
     */
    private fun headerOf(order: GroupMode, audio: Audio): String = when (order) {
        TitleOrder, GroupModeAlphabetical -> audio.name.take(1).uppercase()
        AlbumOrder.instance -> audio.album
        ArtistOrder.instance -> audio.artist
        // Day-granular spans measured at the time of the query.
        DateModifiedOrder.instance -> DateUtils.getRelativeTimeSpanString(
            audio.dateModified * 1000, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE
        ).toString()
        // Floors to whole minutes: 754000 ms gives 12, then 720 s, so tracks of 12 to 13 minutes
        // share the "12:00" section.
        DurationSortOrder -> DateUtils.formatElapsedTime(audio.duration / 60_000 * 60L)
        else -> ""
    }

    /**
     * The cast only changes the declared map type. combine emits once every source has a value and
     * again on each change; only the filter is used, and the other two are triggers. Eagerly
     * starts the query with the model, not with the first collector.
     */
    @Suppress("UNCHECKED_CAST")
    override val data: StateFlow<Map<*, List<Any?>>> =
        combine(repository.observe(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), filter, excluded) { _, filter, _ -> filter }
            .map { (order, query, ascending) ->
                val songs = querySongs(columnOf(order), ascending, query)
                // The most recently modified track describes the list.
                val latest = songs.maxByOrNull { it.dateModified }
                // A side effect of each rerun; with no tracks the artwork is null and the date
                // -1L, and a null meta stays null.
                meta = meta?.copy(
                    artwork = latest?.let { MediaUtils.albumArtUri(it).toString() },
                    cardinality = songs.size,
                    dateModified = latest?.dateModified ?: -1L
                )
                // Within a section the tracks keep the query's sort order.
                songs.groupBy { TrackKey(headerOf(order, it)) }.ordered() as Map<*, List<Any?>>
            }
            .catch { toaster.requestText(it.message ?: "", "Error", icon = MediaUtils.getErrorOutlineIcon()) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap<Any?, List<Any?>>())

    /**
     * The id as text, the same form as focused.
     */
    override fun keyOf(item: Any?): String = (item as Audio).id.toString()

    /** Every playlist, for the add-to-playlist picker. */
    val playlists: Flow<List<Playlist>> get() = repository.playlistsFlow

    /** Plays the list (or the selection) from the focused track, or from a random one. */
    fun shuffle() = viewModelScope.launch { LoadPlaylistJob(this@LibraryViewModel, true).run() }

    /**
     * Shuffle and play run the same job; only the flag differs.
     */
    fun play(shuffle: Boolean = false) = viewModelScope.launch { LoadPlaylistJob(this@LibraryViewModel, shuffle).run() }

    /** Plays [audio] in the list: the list becomes the queue. */
    fun play(audio: Audio) {
        // Focus is set first, as in play(index), so the play starts from this track.
        focused = audio.id.toString()
        play(false)
    }

    /** Adds the focused track, else the selection, to [playlist] in order. */
    fun addToPlaylist(playlist: Playlist) =
        viewModelScope.launch { addItemsToPlaylist(this@LibraryViewModel, playlist.name) }

    /** Shares the focused track, else the selection, through the system's chooser. */
    fun share(context: Context) = viewModelScope.launch { ShareFilesAction(this@LibraryViewModel, context).invoke() }

    /** Deletes the focused track, else the selection, from the device. */
    fun delete(activity: Activity) = viewModelScope.launch { DeleteTracksJob(this@LibraryViewModel, activity).run() }

    /** Puts the focused track, else the selection, at the end of the player's queue. */
    fun addToQueue() = viewModelScope.launch { loadMediaItems(this@LibraryViewModel, -1) }

    // The icons of the delete job's messages.
    fun confirmIcon(): ImageVector = Icons.Outlined.Info
    fun cancelIcon(): ImageVector = Icons.Outlined.Cancel
    fun errorIcon(): ImageVector = MediaUtils.getErrorOutlineIcon()
    fun successIcon(): ImageVector = Icons.Outlined.DeleteOutline

    companion object {
        /**
         * _type and _key are read into listType and listKey.
         */
        const val route = "_local_audios/{_type}/{_key}/{_query}/{_group_by}/{_ascending}/{_view_type}"
        const val TAG = "LibraryViewModel"
    }
}
