package app.player

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import app.media.ContentUriObserver
import app.media.Member
import app.media.Playlist
import app.media.Playlists
import app.rollout.MediaUtils
import com.zs.core.db.Realm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

/**
 * The data the view models share: the device's media library (through [contentResolver] and
 * [MediaUtils]) and the playlists stored in [Realm].
 */
class AudioRepository(context: Context, realm: Realm) {

    val contentResolver: ContentResolver = context.contentResolver

    /** [contentResolver], under the names some callers use. */
    val resolver: ContentResolver get() = contentResolver
    val audioDao: ContentResolver get() = contentResolver

    val playlists: Playlists = realm.playlistDao()

    /** [playlists], under the name some callers use. */
    val playlistDao: Playlists get() = playlists

    /** Every playlist, again on each change. */
    val playlistsFlow: Flow<List<Playlist>> get() = playlists.observe()

    /** Emits false at once and then on every change of [uri]'s rows (or its descendants'). */
    fun observe(uri: Uri): Flow<Boolean> = callbackFlow {
        ContentUriObserver(contentResolver, uri).observe(this)
    }

    /** The folders that hold [uri]'s files, again on each change. */
    fun query(uri: Uri): Flow<List<String>> =
        observe(uri).map { MediaUtils.queryMediaPaths(contentResolver, uri, true) }

    /** Whether the device's library has the track [id]. */
    suspend fun exists(id: Long): Boolean = MediaUtils.querySongById(contentResolver, id) != null

    suspend fun findPlaylist(id: String): Playlist? = playlists.findPlaylist(id.toLong())

    suspend fun playlistNameExists(name: String): Boolean = playlists.exists(name) == true

    suspend fun updatePlaylist(playlist: Playlist): Boolean = playlists.update(playlist) == 1

    suspend fun deletePlaylist(playlist: Playlist): Boolean = playlists.delete(playlist) == 1

    /** Adds [member]; false when the playlist already has its uri. */
    suspend fun insertMember(member: Member): Boolean = playlists.insert(member) != -1L

    /** Removes the member [uri] from the playlist [name]; false when either is missing. */
    suspend fun removeFromPlaylist(name: String, uri: String): Boolean {
        val playlist = playlists.findPlaylistByName(name) ?: return false
        return playlists.delete(playlist.id, uri) == 1
    }
}
