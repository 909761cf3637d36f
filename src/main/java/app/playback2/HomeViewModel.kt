/*
 * Backs the screen of one playlist's members: the name comes from the route, the members flow
 * feeds a filter pipeline into a grouped map, and menu actions work on either the member a menu
 * was opened on or the multi-selection. targets() resolves that choice to Members and resets both,
 * so each action uses it once. Queue actions go through the remote, copies through the repository.
 */
package app.playback2

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.banner.MutexStateHolder
import app.media.Member
import app.playback.MediaItemFactory
import app.player.AudioRepository
import app.player.PlaybackController
import app.player.PlaybackSession
import app.player.PlayUriTrack
import app.ui.menu.AddToPlaylistAction
import app.ui.menu.AddToQueueAction
import app.ui.menu.DeleteAction
import app.ui.menu.GroupMode
import app.ui.menu.GroupModeAlphabetical
import app.ui.menu.GroupModeNone
import app.ui.menu.ItemState
import app.ui.menu.MetaData
import app.ui.menu.MultiSelectAction
import app.ui.menu.PlayAction
import app.ui.menu.PlayNextAction
import app.ui.menu.ShuffleAction
import app.ui.menu.SelectionModel
import app.ui.menu.ordered
import com.garrilia.media.core.playback.Playback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The tracks of one playlist, named by the route's `_key`: listed, searched and grouped through
 * [FlowBuilderLambda] and [TrackFilterCollector], played or shuffled ([PlayTracksAction]), removed
 * ([DeleteTracksAction]), queued, played next, or copied to another playlist. The selection holds
 * the members' uris.
 */
class HomeViewModel(
    handle: SavedStateHandle,
    val repository: AudioRepository,
    val toaster: MutexStateHolder,
    override val remote: PlaybackController
) : SelectionModel(handle), PlaybackSession {

    /** The playlist's name. */
    val name: String = checkNotNull(handle.get<String>("_key")) { "No playlist named." }
    val playlistName: String get() = name

    /** The name the screen shows: the app's own playlists under the names the library home gives them. */
    val title: String = when (name) {
        // The favourites and history playlists are stored under internal names, so the screen
        // swaps in readable titles; any other name is shown as stored.
        Playback.FAVOURITE_ID -> "Favourite"
        Playback.RECENT_ID -> "History"
        else -> name
    }

    /** The uri of the member a menu was opened on; blank when the menu acts on the selection. */
    var focused: String by mutableStateOf("")

    /** Whether the list is in multi-select mode. */
    var multiSelect: Boolean by mutableStateOf(false)
        private set

    init {
        // The title, not the stored name, becomes the list's heading key.
        setMetaData(MetaData(GroupKey(title), null, 0, 0L))
    }

    override val mutex: MutexStateHolder get() = toaster
    override val members: Flow<List<Member>> get() = repository.playlists.observe(name)

    override val actions: List<ItemState> = listOf(
        PlayNextAction.instance, AddToQueueAction.instance, AddToPlaylistAction.instance, DeleteAction.instance
    )
    override val mainActions: List<ItemState> = listOf(ShuffleAction, PlayAction.instance, MultiSelectAction)
    override val orders: List<GroupMode> = listOf(GroupModeNone, GroupModeAlphabetical)

    /**
     * Each new filter triple of group mode, query and direction cancels the build still running
     * for the previous one; Eagerly starts collecting at creation, from an empty map.
     */
    @Suppress("UNCHECKED_CAST")
    override val data: StateFlow<Map<*, List<Any?>>> = filter
        .transformLatest<Triple<GroupMode, String?, Boolean>, Any?> { FlowBuilderLambda(0, this@HomeViewModel)(this, it) }
        .map { (it as Map<*, List<Any?>>).ordered() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap<Any?, List<Any?>>())

    /** [data], typed as the playlist's members. */
    @Suppress("UNCHECKED_CAST")
    val tracks: StateFlow<Map<GroupKey, List<Member>>>
        get() = data as StateFlow<Map<GroupKey, List<Member>>>

    /**
     * Selection keys are member uris, so selecting and toggling work on uris throughout.
     */
    override fun keyOf(item: Any?) = (item as Member).uri

    fun toggleMember(uri: String) = select(uri)

    /**
     * Leaving multi-select also empties the selection, so no stale choice carries into the next
     * action.
     */
    fun setSelectionMode(enabled: Boolean) {
        multiSelect = enabled
        if (!enabled) clear()
    }

    /** Plays the member [uri] now (queued after the current item unless the queue holds it). */
    fun playMember(uri: String) {
        viewModelScope.launch { PlayUriTrack(uri) }
    }

    /** Plays the selection, or every track, in order from the focused one or shuffled. */
    suspend fun play(shuffle: Boolean) = PlayTracksAction(this, shuffle)()

    /** Removes the focused member, or the selected ones, from the playlist. */
    suspend fun delete() = DeleteTracksAction(this)()

    /** The focused member, or the selected ones in the order of selection; ends the selection. */
    private suspend fun targets(): List<Member> {
        val all = repository.playlists.getMembers(name)
        // A focused member wins over the selection; the selection is used only when no menu was
        // opened on a single member.
        val uris = if (focused.isNotBlank()) listOf(focused) else selected.toList()
        // Both choices are reset here, so a second call right after returns an empty list.
        focused = ""
        clear()
        // Uris no longer in the playlist are dropped, keeping the rest in the order chosen.
        return uris.mapNotNull { uri -> all.firstOrNull { it.uri == uri } }
    }

    private fun Member.toMediaItem() =
        MediaItemFactory.create(Uri.parse(uri), title, subtitle, memberId, artwork?.let(Uri::parse))

    /** Adds the targets to the queue at [position] (-1: at its end). */
    suspend fun addToQueue(position: Int) {
        val items = targets().map { it.toMediaItem() }
        if (items.isEmpty()) return
        remote.addItems(items.toTypedArray(), position)
    }

    /** Queues the targets right after the current item. */
    suspend fun playNext() {
        val next = remote.prepare().nextMediaItemIndex
        // A negative next index means no following item, so the targets go to the end; with the
        // next index at 4 they are inserted at 4.
        addToQueue(if (next < 0) -1 else next)
    }

    /** Copies the targets into the playlist [playlist], after its last member. */
    suspend fun addTracks(playlist: String) {
        // Targets are taken before the playlist lookup, so the selection ends even if the named
        // playlist does not exist.
        val targets = targets()
        val id = repository.playlists.findPlaylistByName(playlist)?.id ?: return
        var order = repository.playlists.getStartOrder(id)
        // order++ numbers the copies in sequence: a start order of 5 and three targets give 5, 6
        // and 7.
        targets.forEach { repository.insertMember(it.copy(playlistID = id, order = order++)) }
    }

    companion object {
        /**
         * Placeholders follow buildRoute's segments; _key carries the playlist name read above.
         */
        const val route = "_local_playlist_members/{_key}/{_query}/{_group_by}/{_ascending}/{_view_type}"
    }
}
