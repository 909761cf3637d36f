/*
 * Backs the library home screen with two lazily started StateFlows, each null until its first
 * load. The history row watches the recently played playlist. The recently added row runs its
 * query again on every MediaStore change, and artworkId is derived from that same row. A tap on
 * either row turns the item into a MediaItem and makes it the whole queue through remote. A
 * failure to play shows a generic error message.
 */
package app.player

import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banner.MutexStateHolder
import app.media.Audio
import app.media.Member
import app.playback.MediaItemFactory
import app.rollout.MediaUtils
import com.garrilia.media.core.playback.Playback
import com.garrilia.player.R
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The library home screen's state (`state.LibraryState` to its composables): the history row (the
 * recently played playlist), the recently added row (the device's newest tracks), and playing a
 * tapped item of either through [remote]. Both rows are null while loading.
 */
class CartViewModel(
    private val repository: AudioRepository,
    private val remote: PlaybackController,
    private val snackbar: MutexStateHolder,
) : ViewModel() {

    /** The recently played items, newest first (the service puts the newest last). */
    val items: StateFlow<List<Member>?> = repository.playlists.observe(Playback.RECENT_ID)
        .map { it.reversed() }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /** The [RECENT_LIMIT] newest tracks of the device's library, again on each change. */
    val content: StateFlow<List<Audio>?> = repository.observe(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
        .map {
            // Queries the whole library, with no search filter, sorted by DATE_MODIFIED, and keeps
            // at most RECENT_LIMIT rows starting from the first.
            MediaUtils.searchSongs(
                repository.contentResolver, null, MediaStore.Audio.AudioColumns.DATE_MODIFIED, false, 0, RECENT_LIMIT
            )
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * The album whose artwork the library's top bar shows behind its title (the library top bar reads it as
     * `artworkId`): the newest track's, null while loading or when the library is empty.
     */
    val artworkId: StateFlow<Long?> = content.map { it?.firstOrNull()?.albumId }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /** Plays [item] (an [Audio] of the recently added row or a [Member] of the history row). */
    fun onClick(item: Any) {
        // Both kinds of item become the same MediaItem shape. An Audio's numeric id becomes the
        // media id as a string. A Member's artwork uri is parsed only when it is present. Any
        // other type is ignored.
        val media = when (item) {
            is Audio -> MediaItemFactory.create(
                MediaUtils.songUri(item), item.name, item.artist, item.id.toString(), MediaUtils.albumArtUri(item)
            )
            is Member -> MediaItemFactory.create(
                Uri.parse(item.uri), item.title, item.subtitle, item.id, item.artwork?.let(Uri::parse)
            )
            else -> return
        }
        // Replaces the queue with this single item, unshuffled and starting at index 0. Any
        // failure is shown as a message instead of being thrown.
        viewModelScope.launch {
            runCatching { remote.play(false, 0, listOf(media)) }
                .onFailure { snackbar.requestWithDefaults(R.string.msg_unknown_error) }
        }
    }

    companion object {
        /** How many tracks the recently added row shows. */
        const val RECENT_LIMIT = 20
    }
}
