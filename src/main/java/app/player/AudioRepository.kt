/*
 * Gives the view models one entry point to the device's media, through a ContentResolver, and to
 * the playlists stored in Realm. Queries on the media library are wrapped as flows that run again
 * each time ContentUriObserver reports a change. Playlist calls turn the DAO's row counts and ids
 * into booleans. Deleting tracks either removes them directly or, from Android R, shows the
 * system's consent request through the activity's result registry and suspends until the user
 * answers.
 */
package app.player

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.media.Artist
import app.media.ExistingIdCounter
import app.model.ArtistKey
import app.ui.menu.GroupMode
import app.ui.menu.GroupModeAlphabetical
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.jvm.internal.Ref
import app.media.ContentUriObserver
import app.media.Member
import app.media.Playlist
import app.media.Playlists
import app.playback2.PlaylistNames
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

    /**
     * The resolver is taken once from the context. Every query and delete below goes through it.
     */
    val contentResolver: ContentResolver = context.contentResolver

    /** [contentResolver], under the names some callers use. */
    val resolver: ContentResolver get() = contentResolver
    val audioDao: ContentResolver get() = contentResolver

    /**
     * The playlist DAO is opened once when the repository is built. Every playlist call below
     * shares it.
     */
    val playlists: Playlists = realm.playlistDao()

    /** [playlists], under the name some callers use. */
    val playlistDao: Playlists get() = playlists

    /**
     * The user's playlists (the app's own left out) sorted by name, whose case is ignored as the
     * lists' search and letter groups ignore it, again on each change.
     */
    val playlistsFlow: Flow<List<Playlist>>
        get() = playlists.observe().map { all ->
            all.filterNot { PlaylistNames.isReserved(it.name) }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
        }

    /** Emits false at once and then on every change of [uri]'s rows (or its descendants'). */
    fun observe(uri: Uri): Flow<Boolean> = callbackFlow {
        // Hands the flow's producer scope to ContentUriObserver, which registers on the uri and
        // sends the flow's values.
        ContentUriObserver(contentResolver, uri).observe(this)
    }

    /** The folders that hold [uri]'s files, again on each change. */
    fun query(uri: Uri): Flow<List<String>> =
        observe(uri).map { MediaUtils.queryMediaPaths(contentResolver, uri, true) }

    /** Whether the device's library has the track [id]. */
    suspend fun exists(id: Long): Boolean = MediaUtils.querySongById(contentResolver, id) != null

    /**
     * The string id must parse as a Long. A non-numeric id throws NumberFormatException instead of
     * returning null.
     */
    suspend fun findPlaylist(id: String): Playlist? = playlists.findPlaylist(id.toLong())

    /**
     * Only an explicit true answer from the DAO counts as the name existing.
     */
    suspend fun playlistNameExists(name: String): Boolean = playlists.exists(name) == true

    /**
     * Succeeds only when exactly one row changed. Zero rows, meaning the playlist was not found,
     * returns false.
     */
    suspend fun updatePlaylist(playlist: Playlist): Boolean = playlists.update(playlist) == 1

    /**
     * As with update, only a single deleted row counts as success.
     */
    suspend fun deletePlaylist(playlist: Playlist): Boolean = playlists.delete(playlist) == 1

    /** Adds [member]; false when the playlist already has its uri. */
    suspend fun insertMember(member: Member): Boolean = playlists.insert(member) != -1L

    /** Removes the member [uri] from the playlist [name]; false when either is missing. */
    suspend fun removeFromPlaylist(name: String, uri: String): Boolean {
        // The name is first resolved to the playlist's id. The member is then deleted by that id
        // together with its uri.
        val playlist = playlists.findPlaylistByName(name) ?: return false
        return playlists.delete(playlist.id, uri) == 1
    }

    /**
     * The artists for the list's filter (order, query, ascending): sorted by name, one section per
     * first letter when the order is alphabetical, else one section.
     */
    suspend fun findArtists(filter: Triple<GroupMode, String?, Boolean>): Map<ArtistKey, List<Artist>> {
        // An empty query is turned into null, so an empty search lists all artists. groupBy keeps
        // the sorted order inside each section. For example, with the alphabetical order, "Abba",
        // "adele" and "Beck" give A: [Abba, adele] and B: [Beck]. An empty name falls under the
        // key "", and every other order puts all artists under "".
        val (order, query, ascending) = filter
        return MediaUtils.queryArtists(resolver, query?.ifEmpty { null }, MediaStore.Audio.Artists.ARTIST, ascending)
            .groupBy { ArtistKey(if (order == GroupModeAlphabetical) it.name.take(1).uppercase() else "") }
    }

    /**
     * Deletes the tracks [uris] from the device. From Android R the system asks the user first
     * (MediaStore's delete request, or its trash request when [trash] is set), unless [skipWarning]
     * is set and the app may delete them itself. Returns the number of tracks gone, -1 on an
     * error, -3 when the user cancelled, or -2 when the request was shown to an activity that
     * cannot report its result (the outcome is then unknown).
     */
    suspend fun delete(activity: Activity, vararg uris: Uri, skipWarning: Boolean = false, trash: Boolean = false): Int {
        // With no uris there is nothing to ask about, so 0 is returned without showing any dialog.
        if (uris.isEmpty()) return 0
        // Before Android R, files are deleted directly. Any exception from that delete is reported
        // as -1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            return runCatching { MediaUtils.deleteMediaFiles(contentResolver, *uris) }.getOrDefault(-1)
        // A SecurityException means the app may not delete these files itself, so control falls
        // through to the system's request. Any other exception propagates to the caller.
        if (skipWarning) {
            // Only the files the app may delete without asking; else the system asks below.
            try {
                return MediaUtils.deleteMediaFiles(contentResolver, *uris)
            } catch (_: SecurityException) {
            }
        }
        // Builds the system's consent request, either to trash the files or to delete them. If the
        // request cannot be built, -1 is returned.
        val request: PendingIntent = try {
            if (trash) MediaStore.createTrashRequest(contentResolver, uris.toList(), true)
            else MediaStore.createDeleteRequest(contentResolver, uris.toList())
        } catch (e: Exception) {
            return -1
        }
        // A plain Activity delivers the result to its own onActivityResult with request code 0,
        // which this method cannot observe. That is why -2 is returned here.
        if (activity !is ComponentActivity) {
            activity.startIntentSenderForResult(request.intentSender, 0, null, 0, 0, 0)
            return -2
        }
        // Registering with the activity's result registry and launching the request both happen on
        // the main thread. The coroutine stays suspended until ExistingIdCounter resumes it with
        // the result.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                // The callback unregisters the launcher once the result has come.
                val launcher = Ref.ObjectRef<ActivityResultLauncher<*>?>()
                // A random key per call keeps two delete requests that run at the same time from
                // replacing each other in the registry.
                val registered = activity.activityResultRegistry.register(
                    "delete_request_${UUID.randomUUID()}",
                    ActivityResultContracts.StartIntentSenderForResult(),
                    ExistingIdCounter(launcher, continuation, arrayOf(*uris), contentResolver, if (trash) 1 else 0)
                )
                launcher.element = registered
                // If the caller is cancelled before the answer comes, the launcher is unregistered
                // so the registry drops the callback.
                continuation.invokeOnCancellation { registered.unregister() }
                registered.launch(IntentSenderRequest.Builder(request).build())
            }
        }
    }
}
